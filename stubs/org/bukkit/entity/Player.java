// Bukkit stand-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Player {

    public final Set<String> permissions = new HashSet<>();
    public final List<String> messages = new ArrayList<>();
    public boolean op;
    public ItemStack hand = new ItemStack(Material.AIR);
    private final String name;

    public Player(String name) {
	this.name = name;
    }

    public String getName() {
	return name;
    }

    public boolean isOp() {
	return op;
    }

    public boolean isOnline() {
	return Bukkit.getServer().getPlayer(name) == this;
    }

    public boolean hasPermission(String node) {
	return op || permissions.contains(node);
    }

    public ItemStack getItemInHand() {
	return hand;
    }

    /**
     * Only recorded here; Bukkit sends it to the client.
     */
    public void sendMessage(String message) {
	messages.add(message);
    }
}
