// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private int amount;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
	this(type, 1);
    }

    public ItemStack(Material type, int amount) {
	this.type = type;
	this.amount = amount;
    }

    public ItemStack(int id, int amount) {
	this(Material.getMaterial(id), amount);
    }

    public Material getType() {
	return type;
    }

    public int getAmount() {
	return amount;
    }

    public void setAmount(int amount) {
	this.amount = amount;
    }

    /**
     * Not a copy here; Bukkit hands out a clone.
     */
    public ItemMeta getItemMeta() {
	return meta;
    }

    public void setItemMeta(ItemMeta meta) {
	this.meta = meta;
    }

    /**
     * Bukkit also compares durability and all other meta.
     */
    @Override
    public boolean equals(Object o) {
	return o instanceof ItemStack && ((ItemStack) o).key().equals(key());
    }

    private Object key() {
	return Arrays.asList(type, amount, meta.getDisplayName(), meta.getLore());
    }
}
