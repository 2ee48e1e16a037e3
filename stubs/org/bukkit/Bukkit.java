// Bukkit stand-in.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {

    static Bukkit server;

    public final Map<String, Player> players = new HashMap<>();
    public final List<ShapedRecipe> recipes = new ArrayList<>();
    private final Map<String, JavaPlugin> plugins = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public Bukkit() {
	server = this;
    }

    public static Bukkit getServer() {
	return server;
    }

    public static Inventory createInventory(Object holder, int size) {
	return new Inventory(holder, size);
    }

    public Player getPlayer(String name) {
	return players.get(name);
    }

    /**
     * Server and plug-in manager are one object in this stub, unlike Bukkit.
     */
    public Bukkit getPluginManager() {
	return this;
    }

    public void addRecipe(ShapedRecipe recipe) {
	recipes.add(recipe);
    }

    public void enable(String name, JavaPlugin plugin) {
	plugin.pluginName = name;
	plugins.put(name, plugin);
	plugin.onEnable();
    }

    public JavaPlugin getPlugin(String name) {
	return plugins.get(name);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
	listeners.add(listener);
    }

    /**
     * Handlers run in the order found, ignoring priority, and only public methods are found.
     * Bukkit sorts handlers by priority and also registers non-public ones.
     */
    public void callEvent(Event event) {
	for (Listener listener : listeners)
	    for (Method method : listener.getClass().getMethods())
		if (method.isAnnotationPresent(EventHandler.class)
			&& method.getParameterTypes()[0].isInstance(event))
		    try {
			method.invoke(listener, event);
		    } catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		    }
    }
}
