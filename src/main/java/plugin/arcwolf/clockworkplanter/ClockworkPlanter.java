/*
 * Sets up the planter plug-in when it is enabled. It reads debug, maxDist and maxPlanters from the
 * config, and gives a dropper stack a display name and lore so that it marks a planter. It then
 * adds a stone-and-dropper recipe that makes that stack, looks up WorldGuard (worldguard is false
 * when it is absent) and registers a CWPListener built on itself. The listener and the tests share
 * its package-visible fields, above all dropperMap.
 */
package plugin.arcwolf.clockworkplanter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class ClockworkPlanter extends JavaPlugin {

    static Logger LOGGER = Logger.getLogger("Minecraft");

    int debug;
    int maxDist;
    int maxPlanters;
    String name = "Planter";
    String loreName = "Plants crops";
    ItemStack planterItem = new ItemStack(Material.DROPPER);
    /**
     * Holds the owner's name for each registered planter block. One owner may hold several blocks,
     * and hasMaxPlanters counts them by these values.
     */
    Map<Block, String> dropperMap = new HashMap<>();
    boolean worldguard;
    WorldGuardPlugin wgp;

    @Override
    public void onEnable() {
	debug = getConfig().getInt("debug");
	maxDist = getConfig().getInt("maxDist");
	maxPlanters = getConfig().getInt("maxPlanters");

	ItemMeta meta = planterItem.getItemMeta();
	meta.setDisplayName(name);
	meta.setLore(Arrays.asList(loreName));
	planterItem.setItemMeta(meta);
	// Full rows keep the dropper in the top middle, getMatrix()[1].
	getServer().addRecipe(new ShapedRecipe(planterItem).shape("SDS", "SSS", "SSS")
		.setIngredient('S', Material.STONE).setIngredient('D', Material.DROPPER));

	wgp = (WorldGuardPlugin) getServer().getPluginManager().getPlugin("WorldGuard");
	worldguard = wgp != null;
	getServer().getPluginManager().registerEvents(new CWPListener(this), this);
    }

    boolean playerHasPermission(Player player, String node) {
	return player.hasPermission(node);
    }

    boolean hasMaxPlanters(String playerName) {
	// Names are matched with equals. With maxPlanters 5 and five values equal to the name, the
	// frequency is 5, and 5 >= 5 gives true. With maxPlanters 0 (a missing config key reads as 0),
	// a player with no planters also gets true.
	return Collections.frequency(dropperMap.values(), playerName) >= maxPlanters;
    }
}
