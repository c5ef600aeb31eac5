/*
 * Turns the flight toggle into a limited chain of directional air jumps in the configured worlds.
 * The join and world-change handlers grant flight and a full experience bar in listed worlds, so a
 * double-tap of jump fires the toggle-flight event. onFlightAttempt cancels real flight, counts
 * the player's jumps in the shared jumps map and launches the player through jump. The last
 * allowed jump removes flight and schedules one task per tick that refills the experience bar as a
 * cooldown display, then gives flight back and clears the count. Creative and spectator players
 * are left alone throughout.
 */
package com.bratevel.multijump;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.util.Vector;

public class JumpListener implements Listener {
    /**
     * Jumps used in the current chain per player; an absent entry means a fresh chain, and the
     * entry is removed only when the refill finishes.
     */
    private Map<UUID, Integer> jumps = new HashMap<>();
    private MultiJumpPlugin plugin;

    public JumpListener(MultiJumpPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onWorldSwitch(PlayerChangedWorldEvent event) {
        // Outside the listed worlds, creative and spectator players keep whatever flight they
        // have.
        if(plugin.getWorlds().contains(event.getPlayer().getWorld().getName())) {
            event.getPlayer().setExp(1.0f);
            event.getPlayer().setAllowFlight(true);
        } else if (!isCreativeOrSpectator(event.getPlayer())) {
            event.getPlayer().setExp(0.0f);
            event.getPlayer().setAllowFlight(false);
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // Same rule as on world change, applied when the player first joins.
        if(plugin.getWorlds().contains(event.getPlayer().getWorld().getName())) {
            event.getPlayer().setExp(1.0f);
            event.getPlayer().setAllowFlight(true);
        } else if (!isCreativeOrSpectator(event.getPlayer())) {
            event.getPlayer().setExp(0.0f);
            event.getPlayer().setAllowFlight(false);
        }
    }

    @EventHandler
    public void onFlightAttempt(PlayerToggleFlightEvent event) {
        Player p = event.getPlayer();
        if (isCreativeOrSpectator(p))
            return;
        // Cancelling the toggle keeps the player out of flight mode, so each double-tap becomes
        // one jump instead.
        p.setFlying(false);
        event.setCancelled(true);

        if(!jumps.containsKey(event.getPlayer().getUniqueId())) {
            jumps.put(event.getPlayer().getUniqueId(), 1);
        }

        int jumpsCnt = jumps.get(event.getPlayer().getUniqueId());

        if (jumpsCnt > plugin.getMaxJumps()) {
            event.setCancelled(true);
        } else if (jumpsCnt == plugin.getMaxJumps()) {

            // HIGH PITCH
            float pitch = 1;
            // Pitch rises 0.1 per loop pass and the loop runs jumpsCnt + 1 times, so count 1 gives
            // 1.2 and count 3 gives 1.4.
            for(int x = 0; x <= jumpsCnt; x++) {
                pitch += 0.1f;
            }
            p.playSound(p.getLocation(), plugin.getJumpSoundType(), plugin.getJumpSoundVolume(), pitch);
            // Removing flight blocks further toggles until the last scheduled task gives it back.
            p.setAllowFlight(false);
            jump(p);

            int delay = 0;
            // One task per step, each one tick later than the previous: with reloadValue 0.02
            // about 50 tasks fill the bar over about 50 ticks.
            for (float x = 0; x < 1;  x += plugin.getReloadValue()) {
                final float fX = x;
                Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                    public void run() {
                        if(fX > 0.05f)
                          p.playSound(p.getLocation(), plugin.getReloadSoundType(), plugin.getReloadSoundVolume(), plugin.getReloadSoundPitch());
                        p.setExp(fX);
                        p.setFlying(false);
                        // Only the final step reaches 1 once the step size is added, so that step
                        // alone plays the loaded sound, restores flight and resets the chain.
                        if (fX + plugin.getReloadValue() >= 1) {
                            p.playSound(p.getLocation(), plugin.getLoadedSoundType(), plugin.getLoadedSoundVolume(), plugin.getLoadedSoundPitch());

                            p.setExp(1f);
                            p.setAllowFlight(true);
                            jumps.remove(p.getUniqueId());
                        }
                    }
                }, delay);
                delay++;
            }

        } else {

            // HIGH PITCH
            float pitch = 1;
            for(int x = 0; x <= jumpsCnt; x++) {
                pitch += 0.1f;
            }
            p.playSound(p.getLocation(), plugin.getJumpSoundType(), plugin.getJumpSoundVolume(), pitch);

            // With maxJumps 3 the stored count goes 1, 2, then 3 takes the branch above, so three
            // jumps fit in one chain.
            jumps.put(event.getPlayer().getUniqueId(), jumpsCnt + 1);
            jump(p);
        }

    }

    private static boolean isCreativeOrSpectator(Player p) {
        return p.getGameMode() == GameMode.CREATIVE || p.getGameMode() == GameMode.SPECTATOR;
    }

    private void jump(Player p) {
        Location loc = p.getLocation();
        // Zeroing the pitch makes the direction horizontal, so looking up or down does not change
        // the push; the vertical speed is then set outright to height.
        loc.setPitch(0f);
        Vector vec = loc.getDirection().multiply(plugin.getVelocity()).setY(plugin.getHeight());
        p.setVelocity(vec);
    }
}
