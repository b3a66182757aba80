// Stand-in for Bukkit's server: one world, its plugin manager and the shapeless recipes.
package org.bukkit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginManager;

public class Server {

	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final List<Recipe> recipes = new ArrayList<>();

	public Server() {
		Bukkit.server = this;
	}

	public boolean addRecipe(Recipe recipe) {
		return recipes.add(recipe);
	}

	public Iterator<Recipe> recipeIterator() {
		return recipes.iterator();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	/** The result of the recipe whose ingredients are exactly these, in any order, or null. */
	public ItemStack craft(List<Material> ingredients) {
		List<Material> wanted = new ArrayList<>(ingredients);
		wanted.sort(null);
		for (Recipe recipe : recipes) {
			List<Material> needed = new ArrayList<>(((ShapelessRecipe) recipe).getIngredientList());
			needed.sort(null);
			if (needed.equals(wanted))
				return recipe.getResult();
		}
		return null;
	}
}
