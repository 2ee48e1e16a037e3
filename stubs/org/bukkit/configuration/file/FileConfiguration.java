// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.util.Properties;

/**
 * Parses Properties text, not YAML.
 */
public class FileConfiguration extends Properties {

    public int getInt(String key) {
	return Integer.parseInt(getProperty(key, "0"));
    }
}
