/*
 * JUnit tests that drive the plug-in through the server, world and helpers that Example builds.
 * Each test joins players, places droppers and fires craft, place, break, explode, interact or
 * dispense events. It then checks dropperMap, dropped items, block types or the messages players
 * received. JUnit makes a new instance for each test, so server, world and plug-in start afresh
 * every time.
 */
package plugin.arcwolf.clockworkplanter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class ClockworkPlanterTest extends Example {

    /**
     * bob joins before the plug-in is enabled. His hand holds the planterItem object itself, so it
     * picks up the name and lore that onEnable sets later.
     */
    Player bob = join("bob", "clockworkplanter.use");

    {
	// WorldGuard is enabled first so that the getPlugin lookup in onEnable finds it.
	server.enable("WorldGuard", new WorldGuardPlugin());
	server.enable("ClockworkPlanter", cwp);
    }

    ItemStack craft(Player p, ItemStack topMiddle) {
	// Slot 0 is the result and slots 1-9 are the grid, so slot 2 is the top middle, matrix index
	// 1. The result starts as the planter, and whatever a handler leaves there is returned.
	Inventory grid = new Inventory(null, 10);
	grid.setItem(0, cwp.planterItem);
	grid.setItem(2, topMiddle);
	call(new PrepareItemCraftEvent(server.recipes.get(0), grid, p));
	return grid.getItem(0);
    }

    @Test
    public void enabledPluginCraftsPlantersFromPlainDroppersForUsers() {
	ItemStack plain = new ItemStack(Material.DROPPER);
	assertEquals(cwp.planterItem, craft(bob, plain));
	assertEquals(Material.AIR, craft(join("eve"), plain).getType());
	assertEquals(Material.AIR, craft(bob, cwp.planterItem).getType());
    }

    @Test
    public void placingRegistersPlantersUpToTheLimit() {
	for (int x = 0; x < 6; x++)
	    place(bob, x);
	assertTrue(bob.messages.contains(ChatColor.RED + "You already have too many planters built."));
	bob.permissions.add("clockworkplanter.override");
	place(bob, 5);
	assertEquals(6, cwp.dropperMap.size());
    }

    @Test
    public void onlyOwnersAndAdminsBreakPlanters() {
	Block b = place(bob, 0);
	Player eve = join("eve", "clockworkplanter.use");
	call(new BlockBreakEvent(b, eve));
	assertTrue(eve.messages.contains(ChatColor.RED + "This planter is owned by " + ChatColor.GOLD + "bob"));
	bob.hand = new ItemStack(Material.DIAMOND_PICKAXE);
	call(new BlockBreakEvent(b, bob));
	assertEquals(Arrays.asList(cwp.planterItem), world.drops);
	place(eve, 0);
	// b is the same Block bob broke, because the world caches blocks by position. After eve
	// re-registers it, ann breaks it, and a total of one means her break left no map entry and no
	// second drop.
	call(new BlockBreakEvent(b, join("ann", "clockworkplanter.use", "clockworkplanter.admin")));
	assertEquals(1, world.drops.size() + cwp.dropperMap.size());
    }

    @Test
    public void explosionsClearPlanters() {
	Block b = place(bob, 0);
	call(new EntityExplodeEvent(Arrays.asList(b)));
	assertEquals(Material.AIR, b.getType());
	assertTrue(cwp.dropperMap.isEmpty());
    }

    @Test
    public void plantersPlantAheadElseKeepOrDropTheItem() {
	Block b = place(bob, 0, new ItemStack(Material.SEEDS, 3), new ItemStack(Material.POTATO_ITEM),
		new ItemStack(Material.STONE));
	for (BlockFace face : BlockFace.values())
	    b.getRelative(face).getRelative(BlockFace.DOWN).setType(Material.GRASS);
	// (0,64,-1) lies in chunk z -1, since -1 >> 4 is -1, while the planter at z 0 is in chunk 0.
	// So only the chunk in front of the north face is unloaded.
	world.getBlockAt(0, 64, -1).getChunk().loaded = false;
	// The data value is the facing plus 8 for powered. 10 faces north (place set 2), 9 faces up,
	// and 11 to 13 face south, west and east, which is why the potato lands at (1,64,0).
	drop(b, 9);
	drop(b, 10);
	for (int f = 1; f < 4; f++)
	    drop(b, 10 + f);
	assertEquals(Material.POTATO, world.getBlockAt(1, 64, 0).getType());
	assertEquals(Material.SOIL, world.getBlockAt(1, 63, 0).getType());
	drop(b, 10);
	// Each dispense takes the first filled slot, so the three seeds go before the potato and the
	// stone comes last. Of these, one seed and the stone are thrown out.
	assertEquals(Arrays.asList(new ItemStack(Material.SEEDS), new ItemStack(Material.STONE)), world.drops);
    }

    @Test
    public void worldGuardPlantsOnlyWhereTheOwnerMayBuild() {
	StringBuilder log = new StringBuilder();
	ClockworkPlanter.LOGGER.setFilter(r -> log.append(r.getMessage()) != null);
	cwp.debug = 3;
	Vector ground = new Vector(0, 63, -3);
	cwp.wgp.getRegionManager(world).regions.put(new Vector[] { ground, ground }, Arrays.asList("eve"));
	world.getBlockAt(0, 63, -3).setType(Material.DIRT);
	Block b = place(bob, 0, new ItemStack(Material.CARROT_ITEM, 3));
	// With bob no longer in the server's player map, isOnline is false for the planter's owner.
	server.players.remove("bob");
	drop(b, 10);
	assertTrue(log.toString().endsWith("so I aborted"));
	server.players.put("bob", bob);
	drop(b, 10);
	// The one-block region at (0,63,-3) lists only eve, so bob's carrot is not planted there.
	assertEquals(Material.AIR, world.getBlockAt(0, 64, -3).getType());
	bob.op = true;
	drop(b, 10);
	// bob is still not a region member, yet as an operator his carrot is planted. drops stays
	// empty, so the refused carrots were not thrown out.
	assertEquals(Material.CARROT, world.getBlockAt(0, 64, -3).getType());
	assertTrue(world.drops.isEmpty());
    }

    @Test
    public void adminsLeftClickShowsOwnershipAtDebugTwo() {
	Block b = place(bob, 0);
	Player ann = join("ann", "clockworkplanter.admin");
	call(new PlayerInteractEvent(ann, Action.LEFT_CLICK_BLOCK, b));
	// The click before this sent ann nothing, as the final message list shows. From debug 2 on she
	// gets the ownership line.
	cwp.debug = 2;
	call(new PlayerInteractEvent(ann, Action.LEFT_CLICK_BLOCK, b));
	call(new PlayerInteractEvent(ann, Action.LEFT_CLICK_BLOCK, place(join("tom"), 1)));
	assertEquals(Arrays.asList("is planter? Yes, and owned by: bob", "is planter? No"), ann.messages);
    }
}
