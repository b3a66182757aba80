/*
 * Builds a shapeless recipe that turns string, shears and an iron ingot into sixteen cobwebs named
 * "Barbed Wire", the name the placement listener matches, ignoring case, when it tracks barbed
 * wire.
 */
package com.zenlafen.barbedwire.recipes;

import com.zenlafen.barbedwire.BarbedWire;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class BarbedWireRecipe {

	private BarbedWire plugin;

	public BarbedWireRecipe(BarbedWire plugin) {
		this.plugin = plugin;
	}
	
	public ShapelessRecipe initRecipe() {
		// The key is namespaced to the plugin, so the recipe id only needs to be unique within it.
		NamespacedKey barbedWireRecipeKey = new NamespacedKey(plugin, "barbedWireRecipe");
		ShapelessRecipe barbedWire = new ShapelessRecipe(barbedWireRecipeKey, getBarbedWire());
		barbedWire.addIngredient(Material.STRING);
		barbedWire.addIngredient(Material.SHEARS);
		barbedWire.addIngredient(Material.IRON_INGOT);
		return barbedWire;
	}
	
	private ItemStack getBarbedWire() {
		ItemStack cbw = new ItemStack(Material.WEB, 16);		
		ItemMeta cbwMeta = cbw.getItemMeta();
		cbwMeta.setDisplayName("Barbed Wire");
		cbw.setItemMeta(cbwMeta);
		return cbw;
	}
}
