// Bukkit stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class PrepareItemCraftEvent extends Event {

    private final Object recipe;
    private final Inventory inventory;

    public PrepareItemCraftEvent(Object recipe, Inventory inventory, Player player) {
	super(null, player);
	this.recipe = recipe;
	this.inventory = inventory;
    }

    public Object getRecipe() {
	return recipe;
    }

    public Inventory getInventory() {
	return inventory;
    }

    /**
     * Returns the event itself; Bukkit returns an InventoryView.
     */
    public Event getView() {
	return this;
    }
}
