// Stand-in for Bukkit's block faces: the one the stand-in server clicks.
package org.bukkit.block;

public enum BlockFace {
	UP
}
