/*
 * Test fixture and runnable demo. Each instance builds one server, one world and a plug-in that is
 * not yet enabled, with helpers to join players, fire events through the server, place droppers
 * and power them. place fires BlockPlaceEvent before loading any items. drop needs a block already
 * set to DROPPER, because that type change is what creates its inventory.
 */
package plugin.arcwolf.clockworkplanter;

import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

// Plays the server's part: enables the plug-in, and a player's planter plants a seed.
public class Example {

    /**
     * Constructing Bukkit sets its static server, so Bukkit.getServer and Dropper reach the newest
     * Example's server.
     */
    Bukkit server = new Bukkit();
    World world = new World("world");
    ClockworkPlanter cwp = new ClockworkPlanter();

    Player join(String name, String... permissions) {
	Player p = new Player(name);
	Collections.addAll(p.permissions, permissions);
	p.hand = cwp.planterItem;
	server.players.put(name, p);
	return p;
    }

    void call(Event event) {
	server.callEvent(event);
    }

    // A dropper facing north.
    Block place(Player p, int x, ItemStack... items) {
	Block b = world.getBlockAt(x, 64, 0);
	b.setType(Material.DROPPER);
	b.setData((byte) 2);
	call(new BlockPlaceEvent(b, p));
	b.getState().getInventory().addItem(items);
	return b;
    }

    void drop(Block planter, int poweredFacing) {
	planter.setData((byte) poweredFacing);
	planter.getState().drop();
    }

    public static void main(String[] args) {
	Example at = new Example();
	at.server.enable("ClockworkPlanter", at.cwp);
	Block planter = at.place(at.join("Steve", "clockworkplanter.use"), 0, new ItemStack(Material.SEEDS, 2));
	Block soil = at.world.getBlockAt(0, 63, -2);
	soil.setType(Material.DIRT);
	// Powers the dropper facing north, with dirt two blocks ahead. The print shows what stands
	// above that dirt, the dirt's type now, and what remains in slot 0.
	at.drop(planter, 10);
	ItemStack left = planter.getState().getInventory().getItem(0);
	System.out.println(at.world.getBlockAt(0, 64, -2).getType() + " at 0,64,-2 on " + soil.getType() + ", left: "
		+ left.getAmount() + " " + left.getType());
    }
}
