/*
 * Turns specially named droppers into automatic crop planters by listening to Bukkit events.
 * Placing a dropper item with the planter name and lore records the block and the placer's name in
 * the plugin's shared dropperMap. Breaking, explosions and crafting read and update that map. When
 * a registered dropper fires, it plants seeds, potatoes or carrots on the first free soil in front
 * of it instead of ejecting the item. Permissions go through plugin.playerHasPermission, and
 * WorldGuard checks run against the planter's owner only while that owner is online.
 */
package plugin.arcwolf.clockworkplanter;

import java.util.List;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.bukkit.BukkitUtil;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Dropper;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class CWPListener implements Listener {

    /**
     * Owning plugin; its dropperMap (block to owner name) is the state every handler here reads or
     * writes.
     */
    private ClockworkPlanter plugin;

    public CWPListener(ClockworkPlanter plugin) {
	this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
	Block clickedBlock = event.getClickedBlock();
	if (clickedBlock == null
		|| !clickedBlock.getType().equals(Material.DROPPER))
	    return;
	// Debug aid only: at debug level 2, an admin who left-clicks a dropper is told whether it is
	// registered and who owns it.
	if (event.getAction().equals(Action.LEFT_CLICK_BLOCK)
		&& plugin.debug == 2) {

	    Player player = event.getPlayer();
	    if (plugin.playerHasPermission(player, "clockworkplanter.admin")) {
		player.sendMessage("is planter? "
			+ (isPlanter(clickedBlock) ? "Yes, and owned by: "
				+ plugin.dropperMap.get(clickedBlock) : "No"));
	    }
	}
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onEntityExplode(EntityExplodeEvent event) {
	if (event.isCancelled()) {
	    return;
	}
	List<Block> exBlocks = event.blockList();
	for (Block expBlock : exBlocks) {
	    if (plugin.dropperMap.containsKey(expBlock)) {
		expBlock.setType(Material.AIR);
		plugin.dropperMap.remove(expBlock);
	    }
	}
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onBlockPlace(BlockPlaceEvent event) {

	Player player = event.getPlayer();
	ItemStack item = player.getItemInHand();
	if (item == null)
	    return;
	if (!item.getType().equals(Material.DROPPER))
	    return;
	ItemMeta itmMeta = item.getItemMeta();
	if (itmMeta == null)
	    return;
	if (itmMeta.hasDisplayName() && itmMeta.hasLore()) {
	    String title = itmMeta.getDisplayName();
	    if (title != null && title.equals(plugin.name)
		    && itmMeta.getLore().contains(plugin.loreName)
		    && plugin.playerHasPermission(player, "clockworkplanter.use")) {
		if (!plugin.playerHasPermission(player,
			"clockworkplanter.override")) {
		    // The cap is checked before this block is put in the map, so the count does not
		    // include it.
		    if (plugin.hasMaxPlanters(event.getPlayer().getName())) {
			player.sendMessage(ChatColor.RED
				+ "You already have too many planters built.");
			event.setCancelled(true);
		    } else {
			event.getPlayer().sendMessage(
				ChatColor.GREEN + "You have placed Planter.");
			plugin.dropperMap.put(event.getBlock(),
				player.getName());

		    }
		} else {
		    event.getPlayer().sendMessage(
			    ChatColor.GREEN + "You have placed Planter.");
		    plugin.dropperMap.put(event.getBlock(), player.getName());
		}
	    } else if (title != null && title.equals("Planter")
		    && !plugin.playerHasPermission(player, "clockworkplanter.use")) {
		player.sendMessage(ChatColor.RED
			+ "You do not have permission to use Planters");
		event.setCancelled(true);
	    }
	}
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onBlockBreak(BlockBreakEvent event) {
	Block block = event.getBlock();
	Player player = event.getPlayer();
	boolean isPlanter = isPlanter(block);
	// Empty for non-planters; owner is only compared when isPlanter is true.
	String owner = (isPlanter) ? plugin.dropperMap.get(block) : "";
	if (isPlanter
		&& event.getPlayer().getItemInHand().getType()
			.equals(Material.DIAMOND_PICKAXE)
		&& plugin.playerHasPermission(player, "clockworkplanter.use")) {
	    event.setCancelled(true);
	    if (owner.equals(player.getName())
		    || plugin.playerHasPermission(player,
			    "clockworkplanter.admin")) {
		block.setType(Material.AIR);
		block.getWorld().dropItemNaturally(block.getLocation(),
			plugin.planterItem);
		plugin.dropperMap.remove(block);
		event.getPlayer().sendMessage(
			ChatColor.GOLD + "You have removed a Planter.");
	    } else {
		player.sendMessage(ChatColor.RED + "This planter is owned by "
			+ ChatColor.GOLD + owner);
	    }
	} else if (isPlanter
		&& plugin.playerHasPermission(player, "clockworkplanter.use")) {
	    event.setCancelled(true);
	    if (owner.equals(player.getName())
		    || plugin.playerHasPermission(player,
			    "clockworkplanter.admin")) {
		block.setType(Material.AIR);
		plugin.dropperMap.remove(block);
		event.getPlayer().sendMessage(
			ChatColor.GOLD + "You have removed a Planter.");
	    } else {
		player.sendMessage(ChatColor.RED + "This planter is owned by "
			+ ChatColor.GOLD + owner);
	    }
	} else if (isPlanter
		&& !plugin.playerHasPermission(player, "clockworkplanter.use")) {
	    event.setCancelled(true);
	}
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCraftItem(PrepareItemCraftEvent event) {

	if (!(event.getRecipe() instanceof ShapedRecipe))
	    return;
	final Player p = (Player) event.getView().getPlayer();
	ShapedRecipe eventRecipe = (ShapedRecipe) event.getRecipe();
	if (eventRecipe.getResult().equals(plugin.planterItem)
		&& isRawDropper(event.getInventory().getMatrix()[1])) {
	    if (!plugin.playerHasPermission(p, "clockworkplanter.use")) {
		event.getInventory().setItem(0, new ItemStack(0, 0));
	    }
	} else if (eventRecipe.getResult().equals(plugin.planterItem)
		&& !isRawDropper(event.getInventory().getMatrix()[1])) {
	    event.getInventory().setItem(0, new ItemStack(0, 0));
	}
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onBlockDispense(BlockDispenseEvent event) {
	Block dispenseBlock = event.getBlock();
	if (!isPlanter(dispenseBlock)) {
	    return;
	}
	// owner of the planter, used for worldguard region checks
	Player player = plugin.getServer().getPlayer(plugin.dropperMap.get(dispenseBlock));
	// Region checks need a Player object, so with WorldGuard on and the owner offline the dispense
	// is cancelled outright.
	if ((player == null || !player.isOnline()) && plugin.worldguard) {
	    if (plugin.debug == 3) {
		ClockworkPlanter.LOGGER
			.info("I could not determine if "
				+ plugin.dropperMap.get(dispenseBlock)
				+ " could build in worldguard regions so I aborted");
	    }
	    event.setCancelled(true);
	    return;
	}

	Dropper dropper = (Dropper) dispenseBlock.getState();

	// Values 10 to 13 are the horizontal facings getDirection maps. Any other value, or any item
	// other than the three crops, lets the dropper dispense normally.
	int data = dispenseBlock.getData();
	Material dispItem = event.getItem().getType(); // make sure its seeds or potato or carrot
	if (data >= 10 && data <= 13 && // planter faces horizontally
		(dispItem.equals(Material.SEEDS)
			|| // if seeds
			dispItem.equals(Material.POTATO_ITEM) || dispItem
			    .equals(Material.CARROT_ITEM))) { // if potato or carrot

	    BlockFace direction = getDirection(data);

	    Block toTest = dispenseBlock.getRelative(direction);
	    int dist = 1;
	    // Walks up to maxDist cells along the facing. A cell qualifies when its chunk is loaded,
	    // it is air and the block below is valid soil. toTest only advances past cells that do not
	    // qualify, so a qualifying cell the region forbids is retested until dist runs out.
	    // Example: with maxDist 3, if cell 1 is stone and cell 2 is air over dirt, the crop goes
	    // in cell 2.
	    for (dist = 1; dist <= plugin.maxDist; dist++) {
		if (toTest.getChunk().isLoaded()
			&& // check for unloaded chunk
			toTest.getType().equals(Material.AIR)
			&& // Is next block air
			isValidSoil(toTest.getRelative(BlockFace.DOWN))) { // check for soil below air block

		    /*
		     * Testing if the owner can build in the worldguard region:
		     * op, worldguard bypass node or region build permission
		     */
		    if (!plugin.worldguard // not worldguard
			    || (canPlantCrop(player, toTest) && canPlantCrop(
				    player, toTest.getRelative(BlockFace.DOWN)))) { // or region allows it

			// Dirt or grass below is turned into farmland before the crop is placed.
			toTest.getRelative(BlockFace.DOWN).setType(
				Material.SOIL); // set soil underneath to make
						// it look right

			if (dispItem.equals(Material.SEEDS)) { // if seeds
			    // applyPhysics is false, so the crop is set without neighbour physics updates.
			    toTest.setTypeIdAndData(59, (byte) 0, false);
			    updateInventory(dropper, Material.SEEDS);
			    // Cancelling stops the item from being ejected, so updateInventory removes one
			    // from the dropper's stack by hand.
			    event.setCancelled(true);
			    break;
			} else if (dispItem.equals(Material.POTATO_ITEM)) { // if potato
			    toTest.setTypeIdAndData(142, (byte) 0, false); // place potato
			    updateInventory(dropper, Material.POTATO_ITEM); // update dropper inv
			    event.setCancelled(true);
			    break;
			} else { // this is a carrot

			    toTest.setTypeIdAndData(141, (byte) 0, false); // place carrot
			    updateInventory(dropper, Material.CARROT_ITEM); // update dropper inv
			    event.setCancelled(true);
			    break;
			}
		    } else {
			if (plugin.debug == 3) {
			    ClockworkPlanter.LOGGER
				    .info("Region at "
					    + toTest.getLocation().getBlockX()
					    + ","
					    + toTest.getLocation().getBlockY()
					    + ","
					    + toTest.getLocation().getBlockZ()
					    + ":"
					    + toTest.getWorld()
					    + " I couldnt plant Crops!");
			}
			event.setCancelled(true);
		    }
		} else {
		    toTest = toTest.getRelative(direction); // keep looking
							    // for soil
		}
	    }
	    // dist only passes maxDist when no break ran, including maxDist 0, where the loop never
	    // runs; the item is then kept instead of being thrown out.
	    if (dist > plugin.maxDist) { // was not able to plant so cancel
		event.setCancelled(true);
	    }
	}
    }

    /**
     * Whether the block is a dropper registered as a planter.
     */
    private boolean isPlanter(Block block) {
	// The type is checked first, so a mapped block that is no longer a dropper does not count as a
	// planter.
	if (block.getType().equals(Material.DROPPER)) {
	    return plugin.dropperMap.containsKey(block);
	}
	return false;
    }

    /**
     * Check if the crafting recipe has dropper with a name/lore. This is so
     * users can not copy a dropper planter in a crafting grid.
     * 
     * @param dropper
     * @return true if dropper does not have a name/lore
     */
    private boolean isRawDropper(ItemStack dropper) {
	// Any name or lore rejects the item, not only the planter's own.
	if (dropper.getItemMeta().hasLore()
		|| dropper.getItemMeta().hasDisplayName()) {
	    return false;
	}
	return true;
    }

    private boolean canPlantCrop(final Player player, final Block toPlant) {

	if (!player.isOp()
		&& plugin.worldguard
		&& !plugin.playerHasPermission(player,
			"worldguard.region.bypass."
				+ toPlant.getWorld().getName().toLowerCase())) {
	    Vector pt = BukkitUtil.toVector(toPlant.getLocation());
	    LocalPlayer localPlayer = plugin.wgp.wrapPlayer(player);
	    // Get the region manager
	    RegionManager regionManager = plugin.wgp.getRegionManager(toPlant
		    .getWorld());
	    // Get the applicable regions at the block
	    ApplicableRegionSet set = regionManager.getApplicableRegions(pt);

	    return set.canBuild(localPlayer); // Check if the player has build
					      // permissions
	}
	return true;
    }

    private boolean isValidSoil(Block block) {

	// Dirt and grass are accepted because the planter converts them to farmland before planting.
	if (block.getType().equals(Material.DIRT)
		|| block.getType().equals(Material.GRASS)
		|| block.getType().equals(Material.SOIL)) {
	    return true;
	}
	return false;
    }

    /**
     * Removes one of the given item from the dropper inventory. When the last
     * one is used up the dropper block is rebuilt with its remaining contents.
     * 
     * @param dropper
     * @param item
     */
    private void updateInventory(Dropper dropper, Material item) {
	Inventory dinv = dropper.getInventory();

	// first returns -1 when no stack of the item is present, so there is nothing to take.
	int index = dinv.first(item);
	if (index == -1) {
	    return;
	}

	// On the last item of a stack, the block is rebuilt instead of calling removeItem. Contents
	// are copied into a temporary 9-slot inventory and the real one is cleared.
	if (dinv.getItem(index).getAmount() <= 1) {
	    Inventory newInv = Bukkit.createInventory(dropper.getInventory()
		    .getHolder(), 9);

	    for (ItemStack itms : dinv.getContents()) {
		if (itms != null && itms.getAmount() >= 1) {
		    newInv.addItem(itms);
		}
	    }
	    dinv.clear();
	    // The facing data is read before the block changes type, because that change loses it.
	    byte data = dropper.getData().getData();
	    Block block = dropper.getBlock();

	    // Switching to another type and back to dropper gives the block a fresh tile state, with
	    // physics off for the first step.
	    block.setTypeId(1, false);
	    block.setType(Material.DROPPER);
	    block.setData(data);

	    // The old Dropper state belongs to the replaced tile, so it is fetched again before the
	    // copied contents are restored.
	    dropper = (Dropper) block.getState();
	    dropper.getInventory().setContents(newInv.getContents());
	    return;

	}

	dinv.removeItem(new ItemStack(item, 1));
    }

    private BlockFace getDirection(int data) {
	// onBlockDispense only calls this with 10 to 13, so the default branch is never reached from
	// there.
	switch (data) {
	case 10:
	    return BlockFace.NORTH;
	case 11:
	    return BlockFace.SOUTH;
	case 12:
	    return BlockFace.WEST;
	case 13:
	    return BlockFace.EAST;
	default:
	    return BlockFace.NORTH;
	}
    }
}
