// Stand-in for Bukkit's Vector.
package org.bukkit.util;

public class Vector {
    private double x, y, z;

    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }

    public Vector setY(double y) { this.y = y; return this; }

    /**
     * Rounds to three decimals, unlike Bukkit's toString.
     */
    @Override
    public String toString() { return "(" + round(x) + ", " + round(y) + ", " + round(z) + ")"; }

    private static double round(double v) { return Math.round(v * 1000) / 1000.0; }
}
