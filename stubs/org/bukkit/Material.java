// Bukkit stand-in.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), CROPS(59), SOIL(60), CARROT(141), POTATO(142), DROPPER(158),
    DIAMOND_PICKAXE(278), SEEDS(295), CARROT_ITEM(391), POTATO_ITEM(392);

    private final int id;

    Material(int id) {
	this.id = id;
    }

    public static Material getMaterial(int id) {
	for (Material m : values())
	    if (m.id == id)
		return m;
	// Unlisted ids give null, unlike Bukkit.
	return null;
    }
}
