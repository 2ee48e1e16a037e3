// Bukkit stand-in.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

public class Block {

    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private byte data;
    Inventory inventory;

    public Block(World world, int x, int y, int z) {
	this.world = world;
	this.x = x;
	this.y = y;
	this.z = z;
    }

    public Material getType() {
	return type;
    }

    // As in the game, the data survives a new type, and a new dropper is empty.
    public void setType(Material type) {
	if (type == Material.DROPPER && this.type != type)
	    inventory = new Inventory(this, 9);
	this.type = type;
    }

    public byte getData() {
	return data;
    }

    public void setData(byte data) {
	this.data = data;
    }

    /**
     * The physics flag is ignored here.
     */
    public void setTypeId(int id, boolean physics) {
	setType(Material.getMaterial(id));
    }

    public void setTypeIdAndData(int id, byte data, boolean physics) {
	setTypeId(id, physics);
	this.data = data;
    }

    public Block getRelative(BlockFace face) {
	return world.getBlockAt(x + face.x, y + face.y, z + face.z);
    }

    public Chunk getChunk() {
	return world.getChunkAt(x >> 4, z >> 4);
    }

    /**
     * Always a Dropper view, whatever the type; Bukkit returns a state matching the block.
     */
    public Dropper getState() {
	return new Dropper(this);
    }

    public World getWorld() {
	return world;
    }

    /**
     * Returns the block itself, where Bukkit returns a Location.
     */
    public Block getLocation() {
	return this;
    }

    public int getBlockX() {
	return x;
    }

    public int getBlockY() {
	return y;
    }

    public int getBlockZ() {
	return z;
    }
}
