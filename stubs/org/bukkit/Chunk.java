// Bukkit stand-in.
package org.bukkit;

public class Chunk {

    public boolean loaded = true;

    public boolean isLoaded() {
	return loaded;
    }
}
