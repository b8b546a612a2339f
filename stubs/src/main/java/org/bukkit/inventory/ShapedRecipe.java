// Stand-in for the Bukkit server: a crafting recipe of rows of characters, each character an ingredient.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
	private final NamespacedKey key;
	private final ItemStack result;
	private final Map<Character, ItemStack> ingredients = new LinkedHashMap<>();
	private String[] rows;

	public ShapedRecipe(NamespacedKey key, ItemStack result) {
		this.key = key;
		this.result = new ItemStack(result);
	}

	public ShapedRecipe shape(String... shape) {
		rows = shape.clone();
		return this;
	}

	/**
	 * Bukkit throws IllegalArgumentException when the character does not appear in the shape; this
	 * stub accepts any character.
	 */
	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, new ItemStack(ingredient));
		return this;
	}

	public NamespacedKey getKey() {
		return key;
	}

	public String[] getShape() {
		return rows.clone();
	}

	public Map<Character, ItemStack> getIngredientMap() {
		return ingredients;
	}

	public ItemStack getResult() {
		return result;
	}
}
