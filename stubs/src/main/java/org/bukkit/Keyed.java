// Stand-in for Bukkit's Keyed: what has a namespaced key.
package org.bukkit;

public interface Keyed {

	NamespacedKey getKey();
}
