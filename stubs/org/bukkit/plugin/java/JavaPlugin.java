// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

    public String pluginName;
    private FileConfiguration config;

    public Bukkit getServer() {
	return Bukkit.getServer();
    }

    public void onEnable() {
    }

    public FileConfiguration getConfig() {
	// The bundled config is only a fallback here; Bukkit uses it as defaults.
	if (config == null) {
	    File file = new File("plugins/" + pluginName + "/config.yml");
	    try (InputStream in = file.exists() ? new FileInputStream(file)
		    : getClass().getResourceAsStream("/config.yml")) {
		(config = new FileConfiguration()).load(in);
	    } catch (IOException e) {
		throw new RuntimeException(e);
	    }
	}
	return config;
    }
}
