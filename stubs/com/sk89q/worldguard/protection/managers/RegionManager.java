// WorldGuard stand-in.
package com.sk89q.worldguard.protection.managers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.protection.ApplicableRegionSet;

public class RegionManager {

    /**
     * WorldGuard stores ProtectedRegion objects, not boxes mapped to names.
     */
    public final Map<Vector[], List<String>> regions = new HashMap<>();

    public ApplicableRegionSet getApplicableRegions(Vector p) {
	ApplicableRegionSet set = new ApplicableRegionSet();
	for (Vector[] box : regions.keySet())
	    if (box[0].x <= p.x && p.x <= box[1].x && box[0].y <= p.y && p.y <= box[1].y
		    && box[0].z <= p.z && p.z <= box[1].z)
		set.add(regions.get(box));
	return set;
    }
}
