// Stand-in for Bukkit's static access to the one server.
package org.bukkit;

public final class Bukkit {

	static Server server;

	public static World getWorld(String name) {
		return server.getWorld(name);
	}
}
