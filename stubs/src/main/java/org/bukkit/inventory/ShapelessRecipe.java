// Stand-in for a Bukkit shapeless recipe.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapelessRecipe {

	private final ItemStack result;
	private final List<Material> ingredients = new ArrayList<>();

	public ShapelessRecipe(NamespacedKey key, ItemStack result) {
		this.result = result;
	}

	public ShapelessRecipe addIngredient(Material ingredient) {
		ingredients.add(ingredient);
		return this;
	}

	public List<Material> getIngredientList() {
		return ingredients;
	}

	public ItemStack getResult() {
		return new ItemStack(result);
	}
}
