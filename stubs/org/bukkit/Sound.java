// Stand-in for Bukkit 1.8's Sound.
package org.bukkit;

/**
 * Only three of Bukkit 1.8's names, so valueOf rejects all others.
 */
public enum Sound { BAT_TAKEOFF, CLICK, LEVEL_UP }
