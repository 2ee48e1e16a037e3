// WorldGuard stand-in.
package com.sk89q.worldguard.bukkit;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.managers.RegionManager;

public class WorldGuardPlugin extends JavaPlugin {

    private final RegionManager regionManager = new RegionManager();

    public LocalPlayer wrapPlayer(Player player) {
	return new LocalPlayer(player.getName());
    }

    /**
     * Ignores the world; WorldGuard keeps a manager per world.
     */
    public RegionManager getRegionManager(World world) {
	return regionManager;
    }
}
