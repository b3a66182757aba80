package com.zenlafen.barbedwire.recipes;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class BarbedWireRecipe {

	/**
	 * Shapeless, so the three ingredients may sit in any grid slots.
	 */
	public ShapelessRecipe initRecipe() {
		ShapelessRecipe barbedWire = new ShapelessRecipe(getBarbedWire());
		barbedWire.addIngredient(Material.STRING);
		barbedWire.addIngredient(Material.SHEARS);
		barbedWire.addIngredient(Material.IRON_INGOT);
		
		return barbedWire;
	}
	
	private ItemStack getBarbedWire() {
		ItemStack cbw = new ItemStack(Material.WEB, 16);
		// The meta is a copy; setItemMeta writes the name back.
		ItemMeta cbwMeta = cbw.getItemMeta();
		cbwMeta.setDisplayName("Barbed Wire");
		cbw.setItemMeta(cbwMeta);
		return cbw;
	}
}
