// WorldGuard stand-in.
package com.sk89q.worldguard.protection;

import java.util.ArrayList;
import java.util.List;

import com.sk89q.worldguard.LocalPlayer;

public class ApplicableRegionSet extends ArrayList<List<String>> {

    /**
     * Checks membership only; WorldGuard also weighs flags and priorities.
     */
    public boolean canBuild(LocalPlayer player) {
	for (List<String> members : this)
	    if (!members.contains(player.name))
		return false;
	return true;
    }
}
