package plugin.arcwolf.clockworkplanter;

import static org.junit.Assert.assertEquals;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class ClockworkPlanterTest extends Example {

    Player bob = join("bob", "clockworkplanter.use");

    {
	server.enable("WorldGuard", new WorldGuardPlugin());
	server.enable("ClockworkPlanter", cwp);
    }

    ItemStack craft(Player p, ItemStack topMiddle) {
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
}
