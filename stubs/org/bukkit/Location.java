// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.util.Vector;

/**
 * Holds no coordinates, only world, yaw and pitch.
 */
public class Location {
    private World world;
    private float yaw, pitch;

    public Location(World world, float yaw, float pitch) { this.world = world; this.yaw = yaw; this.pitch = pitch; }

    public World getWorld() { return world; }

    public void setPitch(float pitch) { this.pitch = pitch; }

    public Vector getDirection() {
        double y = Math.toRadians(yaw), p = Math.toRadians(pitch);
        return new Vector(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    @Override
    public Location clone() { return new Location(world, yaw, pitch); }
}
