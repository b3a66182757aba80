// Stand-in for Bukkit's event for a player clicking a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, this event cannot be cancelled and reports no hand or item-use results.
 */
public class PlayerInteractEvent {

	private final Player player;
	private final Action action;
	private final ItemStack item;
	private final Block clickedBlock;
	private final BlockFace blockFace;

	public PlayerInteractEvent(Player player, Action action, ItemStack item, Block clickedBlock, BlockFace blockFace) {
		this.player = player;
		this.action = action;
		this.item = item;
		this.clickedBlock = clickedBlock;
		this.blockFace = blockFace;
	}

	public Player getPlayer() {
		return player;
	}

	public Action getAction() {
		return action;
	}

	public ItemStack getItem() {
		return item;
	}

	public Block getClickedBlock() {
		return clickedBlock;
	}

	public BlockFace getBlockFace() {
		return blockFace;
	}
}
