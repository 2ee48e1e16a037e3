// Bukkit stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {

    public final List<ItemStack> drops = new ArrayList<>();
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final Map<List<Integer>, Chunk> chunks = new HashMap<>();

    public World(String name) {
	this.name = name;
    }

    public String getName() {
	return name;
    }

    public Block getBlockAt(int x, int y, int z) {
	return blocks.computeIfAbsent(Arrays.asList(x, y, z), k -> new Block(this, x, y, z));
    }

    public Chunk getChunkAt(int x, int z) {
	return chunks.computeIfAbsent(Arrays.asList(x, z), k -> new Chunk());
    }

    /**
     * Only records the item and returns nothing; Bukkit spawns an item entity and returns it.
     */
    public void dropItemNaturally(Block location, ItemStack item) {
	drops.add(item);
    }
}
