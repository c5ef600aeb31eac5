// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private final FileConfiguration config = new FileConfiguration();

    public void onEnable() {}

    /**
     * Starts empty and reads no config.yml file.
     */
    public FileConfiguration getConfig() { return config; }

    public Logger getLogger() { return Logger.getLogger(getClass().getName()); }
}
