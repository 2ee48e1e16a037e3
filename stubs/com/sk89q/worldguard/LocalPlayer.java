// WorldGuard stand-in.
package com.sk89q.worldguard;

/**
 * Concrete here; WorldGuard's LocalPlayer is abstract.
 */
public class LocalPlayer {

    public final String name;

    public LocalPlayer(String name) {
	this.name = name;
    }
}
