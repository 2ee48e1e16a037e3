// WorldGuard stand-in.
package com.sk89q.worldguard.bukkit;

import org.bukkit.block.Block;

import com.sk89q.worldedit.Vector;

public class BukkitUtil {

    public static Vector toVector(Block location) {
	return new Vector(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }
}
