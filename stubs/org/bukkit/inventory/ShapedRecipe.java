// Bukkit stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ShapedRecipe {

    private final ItemStack result;

    public ShapedRecipe(ItemStack result) {
	this.result = result;
    }

    /**
     * Shape and ingredients are ignored here.
     */
    public ShapedRecipe shape(String... rows) {
	return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
	return this;
    }

    public ItemStack getResult() {
	return result;
    }
}
