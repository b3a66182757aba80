// Stand-in for Bukkit's event for a broken block; the block still has its type.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockBreakEvent {

	private final Block block;

	public BlockBreakEvent(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}
}
