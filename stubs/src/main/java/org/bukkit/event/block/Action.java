// Stand-in for Bukkit's interact actions: the one the stand-in server makes.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
