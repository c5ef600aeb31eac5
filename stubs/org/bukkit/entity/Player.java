// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.util.Vector;

/**
 * Bukkit's Player is an interface, but this is a plain class holding only the state it prints.
 */
public class Player {
    private final String name;
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private float exp;
    private boolean allowFlight, flying;
    private Vector velocity = new Vector(0, 0, 0);

    public Player(String name, Location location) { this.name = name; this.location = location; }

    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }

    public World getWorld() { return location.getWorld(); }

    public Location getLocation() { return location.clone(); }

    public void teleport(Location location) { this.location = location; }

    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }

    public void setExp(float exp) { this.exp = exp; }

    public boolean getAllowFlight() { return allowFlight; }

    public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; }

    public void setFlying(boolean flying) { this.flying = flying; }

    public void setVelocity(Vector velocity) { this.velocity = velocity; }

    /**
     * Prints the sound instead of playing it.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println(name + " hears " + sound + " volume " + volume + " pitch " + pitch);
    }

    @Override
    public String toString() {
        return name + " " + getWorld().getName() + " exp " + exp + (allowFlight ? " allowFlight" : "") + (flying ? " flying" : "")
                + " velocity " + velocity;
    }
}
