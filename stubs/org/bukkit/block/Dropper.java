// Bukkit stand-in.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Dropper {

    private final Block block;

    Dropper(Block block) {
	this.block = block;
    }

    public Inventory getInventory() {
	return block.inventory;
    }

    /**
     * Returns a Block here, not Bukkit's MaterialData.
     */
    public Block getData() {
	return block;
    }

    public Block getBlock() {
	return block;
    }

    // As the server does: a cancelled event gives the item back to the stack it left.
    public void drop() {
	// Takes the first filled slot; Bukkit's drop picks one at random.
	for (ItemStack stack : getInventory().getContents())
	    if (stack != null) {
		BlockDispenseEvent event = new BlockDispenseEvent(block, new ItemStack(stack.getType()));
		stack.setAmount(stack.getAmount() - 1);
		Bukkit.getServer().callEvent(event);
		stack.setAmount(stack.getAmount() + 1);
		if (!event.isCancelled()) {
		    getInventory().removeItem(event.getItem());
		    block.getWorld().dropItemNaturally(block.getLocation(), event.getItem());
		}
		return;
	    }
    }
}
