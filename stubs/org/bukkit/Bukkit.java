// Stand-in for Bukkit's static entry point.
package org.bukkit;

import java.util.List;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    /**
     * Set by the Server constructor, not by setServer.
     */
    static Server server;

    public static List<World> getWorlds() { return server.worlds; }

    public static PluginManager getPluginManager() { return server.pluginManager; }

    public static BukkitScheduler getScheduler() { return server.scheduler; }
}
