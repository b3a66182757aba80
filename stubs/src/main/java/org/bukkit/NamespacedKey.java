// Stand-in for Bukkit's recipe key; the stand-in server looks no recipe up by it.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class NamespacedKey {

	public NamespacedKey(JavaPlugin plugin, String key) {
	}
}
