// Stand-in for a player's inventory: nine hotbar slots, one of them held. An empty hand holds air.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

	private final ItemStack[] hotbar = new ItemStack[9];
	private int held;

	/** Puts the stack into the first empty slot; with none, it is lost. */
	public void addItem(ItemStack item) {
		for (int i = 0; i < hotbar.length; i++)
			if (hotbar[i] == null) {
				hotbar[i] = item;
				return;
			}
	}

	public ItemStack getItemInMainHand() {
		return hotbar[held] == null ? new ItemStack(Material.AIR) : hotbar[held];
	}

	public void setItemInMainHand(ItemStack item) {
		hotbar[held] = item;
	}

	/** Nothing is put into the off hand here. */
	public ItemStack getItemInOffHand() {
		return new ItemStack(Material.AIR);
	}

	public void setHeldItemSlot(int slot) {
		held = slot;
	}
}
