// Stand-in for a Bukkit shapeless recipe.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapelessRecipe implements Recipe, Keyed {

	private final NamespacedKey key;
	private final ItemStack result;
	private final List<Material> ingredients = new ArrayList<>();

	public ShapelessRecipe(NamespacedKey key, ItemStack result) {
		this.key = key;
		this.result = result;
	}

	@Override
	public NamespacedKey getKey() {
		return key;
	}

	public ShapelessRecipe addIngredient(Material ingredient) {
		ingredients.add(ingredient);
		return this;
	}

	/**
	 * Bukkit returns a fresh list of ItemStack copies; this returns the live Material list.
	 */
	public List<Material> getIngredientList() {
		return ingredients;
	}

	@Override
	public ItemStack getResult() {
		return new ItemStack(result);
	}
}
