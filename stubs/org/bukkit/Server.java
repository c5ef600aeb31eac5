// Stand-in for the Bukkit server and its console.
package org.bukkit;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface, but this is a console harness: it enables the plugin named by
 * the main key of plugin.yml, then turns each input line into player changes and events.
 */
public class Server {
    final List<World> worlds = Arrays.asList(new World("world"), new World("world_nether"), new World("world_the_end"));
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new LinkedHashMap<>();

    public Server() throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<String, String> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        ((JavaPlugin) Class.forName(description.get("main")).newInstance()).onEnable();
    }

    public void command(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split(" +");
        Player player = players.get(words[words.length > 1 ? 1 : 0]);
        switch (words[0]) {
            case "join":
                players.put(words[1], player = new Player(words[1], new Location(world(words[2]), 0, 0)));
                pluginManager.callEvent(new PlayerJoinEvent(player));
                break;
            case "world":
                player.teleport(new Location(world(words[2]), 0, 0));
                pluginManager.callEvent(new PlayerChangedWorldEvent(player));
                break;
            case "look":
                player.teleport(new Location(player.getWorld(), Float.parseFloat(words[2]), Float.parseFloat(words[3])));
                break;
            case "mode":
                player.setGameMode(GameMode.valueOf(words[2]));
                break;
            case "jump":
                if (player.getAllowFlight()) {
                    PlayerToggleFlightEvent event = new PlayerToggleFlightEvent(player);
                    pluginManager.callEvent(event);
                    if (!event.isCancelled())
                        player.setFlying(true);
                }
                break;
            // Scheduled tasks run only when this command asks for ticks, while Bukkit's scheduler
            // advances by itself.
            case "tick":
                for (int i = Integer.parseInt(words[1]); i > 0; i--)
                    scheduler.tick();
        }
    }

    private World world(String name) {
        return worlds.stream().filter(world -> world.getName().equals(name)).findFirst().get();
    }

    @Override
    public String toString() {
        return players.values().stream().map(Player::toString).collect(Collectors.joining("\n"));
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Server server = new Server();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            server.command(in.nextLine());
            System.out.println(server);
        }
    }
}
