// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class Inventory {

    private final Object holder;
    private final ItemStack[] items;

    public Inventory(Object holder, int size) {
	this.holder = holder;
	items = new ItemStack[size];
    }

    public Object getHolder() {
	return holder;
    }

    public int first(Material type) {
	for (int i = 0; i < items.length; i++)
	    if ((items[i] == null ? null : items[i].getType()) == type)
		return i;
	return -1;
    }

    public ItemStack getItem(int index) {
	return items[index];
    }

    public void setItem(int index, ItemStack item) {
	items[index] = item;
    }

    public ItemStack[] getContents() {
	return items.clone();
    }

    /**
     * Returns slots 1-9; in Bukkit this is a CraftingInventory method.
     */
    public ItemStack[] getMatrix() {
	return Arrays.copyOfRange(items, 1, 10);
    }

    public void setContents(ItemStack[] contents) {
	clear();
	addItem(contents);
    }

    public void clear() {
	Arrays.fill(items, null);
    }

    /**
     * Each stack takes a new empty slot without merging; Bukkit merges like stacks and returns
     * leftovers.
     */
    public void addItem(ItemStack... add) {
	for (ItemStack item : add)
	    if (item != null) {
		ItemStack copy = new ItemStack(item.getType(), item.getAmount());
		copy.setItemMeta(item.getItemMeta());
		items[first(null)] = copy;
	    }
    }

    public void removeItem(ItemStack... remove) {
	for (ItemStack item : remove)
	    for (int n = item.getAmount(); n > 0; n--) {
		int i = first(item.getType());
		items[i].setAmount(items[i].getAmount() - 1);
		if (items[i].getAmount() == 0)
		    items[i] = null;
	    }
    }
}
