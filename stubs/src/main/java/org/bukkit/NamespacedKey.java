// Stand-in for Bukkit's recipe key: the plugin's name and the key, equal when both are.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class NamespacedKey {

	private final String text;

	public NamespacedKey(JavaPlugin plugin, String key) {
		text = plugin.getDataFolder().getName().toLowerCase() + ":" + key;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof NamespacedKey && ((NamespacedKey) other).text.equals(text);
	}

	@Override
	public int hashCode() {
		return text.hashCode();
	}
}
