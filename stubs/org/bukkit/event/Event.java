// Bukkit stand-in.
package org.bukkit.event;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Bukkit keeps block, player and cancelling on subclasses.
 */
public class Event {

    private final Block block;
    private final Player player;
    private boolean cancelled;

    public Event(Block block, Player player) {
	this.block = block;
	this.player = player;
    }

    public Block getBlock() {
	return block;
    }

    public Player getPlayer() {
	return player;
    }

    public boolean isCancelled() {
	return cancelled;
    }

    public void setCancelled(boolean cancelled) {
	this.cancelled = cancelled;
    }
}
