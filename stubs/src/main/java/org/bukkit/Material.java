// Stand-in for Bukkit's materials: those the plugin names, and air.
package org.bukkit;

public enum Material {
	AIR, WEB, STRING, SHEARS, IRON_INGOT
}
