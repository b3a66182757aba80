// Stand-in for Bukkit's event priorities: the one the plugin uses.
package org.bukkit.event;

public enum EventPriority {
	NORMAL
}
