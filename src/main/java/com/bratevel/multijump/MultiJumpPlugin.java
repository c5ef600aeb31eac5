/*
 * Loads jump, sound and world settings from a YAML file under the plugins folder, writing one with
 * default values on first start, then registers the jump listener, which reads the settings
 * through the getters. onEnable runs in a fixed order: create the folder, write defaults if the
 * file is missing, load every key back into the fields, save, and register. The fields start out
 * as the defaults, so if loading fails part-way, keys read before the failure keep their loaded
 * values and later ones keep their defaults.
 */
package com.bratevel.multijump;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class MultiJumpPlugin extends JavaPlugin {
    private static final File PLUGIN_FOLDER = new File("./plugins/MultiJump/");
    private static final File CONFIG_FILE = new File(PLUGIN_FOLDER, "config.yml");

    /**
     * Multiplier for the horizontal facing direction; height below is the upward speed set
     * outright on each jump.
     */
    private double velocity = 3;
    private double height = 0.6;
    /**
     * Number of jumps allowed in one chain before the cooldown starts.
     */
    private int maxJumps = 3;
    /**
     * Experience added per tick during the cooldown; 0.02 fills the bar in about 50 ticks.
     */
    private float reloadValue = 0.02f;

    // SOUNDS!
    private float jumpSoundVolume = 10f;
    private Sound jumpSoundType = Sound.BAT_TAKEOFF;

    private Sound reloadSoundType = Sound.CLICK;
    private float reloadSoundVolume = 0.3f;
    private float reloadSoundPitch = 1.7f;

    private Sound loadedSoundType = Sound.LEVEL_UP;
    private float loadedSoundVolume = 0.3f;
    private float loadedSoundPitch = 1.7f;

    private List<String> worlds = new ArrayList<>();

    @Override
    public void onEnable() {
        if (!PLUGIN_FOLDER.exists()) {
            PLUGIN_FOLDER.mkdirs();
        }

        if (!CONFIG_FILE.exists()) {
            try {
                // The first config lists only the world named world, and this field keeps that
                // entry even if loading later fails.
                worlds.add("world");
                CONFIG_FILE.createNewFile();
                getConfig().set("jump.velocity", velocity);
                getConfig().set("jump.height", height);
                getConfig().set("jump.count", maxJumps);
                getConfig().set("jump.worlds", worlds);
                getConfig().set("jump.sound.type", jumpSoundType.toString());
                getConfig().set("jump.sound.volume", jumpSoundVolume);
                getConfig().set("reload.value", reloadValue);
                getConfig().set("reload.sound.type", reloadSoundType.toString());
                getConfig().set("reload.sound.volume", reloadSoundVolume);
                getConfig().set("reload.sound.pitch", reloadSoundPitch);
                getConfig().set("loaded.sound.type", loadedSoundType.toString());
                getConfig().set("loaded.sound.volume", loadedSoundVolume);
                getConfig().set("loaded.sound.pitch", loadedSoundPitch);
                getConfig().save(CONFIG_FILE);
            } catch (Exception e) {
                getLogger().log(Level.WARNING, "Error while generating config: ", e);
            }
        }

        try {
            getConfig().load(CONFIG_FILE);
            velocity = getConfig().getDouble("jump.velocity");
            height = getConfig().getDouble("jump.height");
            maxJumps = getConfig().getInt("jump.count");
            // Sound.valueOf throws on a name that is not a Sound constant, which jumps to the
            // catch, so the keys after it keep their defaults while the listener is still
            // registered.
            jumpSoundType = Sound.valueOf(getConfig().getString("jump.sound.type"));
            jumpSoundVolume = (float)getConfig().getDouble("jump.sound.volume");
            reloadValue = (float)getConfig().getDouble("reload.value");
            reloadSoundType = Sound.valueOf(getConfig().getString("reload.sound.type"));
            reloadSoundVolume = (float)getConfig().getDouble("reload.sound.volume");
            reloadSoundPitch = (float)getConfig().getDouble("reload.sound.pitch");
            loadedSoundType = Sound.valueOf(getConfig().getString("loaded.sound.type"));
            loadedSoundVolume = (float)getConfig().getDouble("loaded.sound.volume");
            loadedSoundPitch = (float)getConfig().getDouble("loaded.sound.pitch");
            // Without a worlds key, every world loaded at this moment is allowed, and that list is
            // written back so later starts read it from the file.
            if(getConfig().contains("jump.worlds")) {
                worlds = getConfig().getStringList("jump.worlds");
            } else {
                worlds = new ArrayList<>();
                for (World w : Bukkit.getWorlds()) {
                    worlds.add(w.getName());
                }
                getConfig().set("jump.worlds", worlds);
            }
            // Saving rewrites the file with the keys just read, plus the worlds list if it was
            // filled in above.
            getConfig().save(CONFIG_FILE);
        } catch (Exception e) {
            getLogger().log(Level.WARNING, "Error while loading config: ", e);
        }

        // Registered after the load attempt whether or not it succeeded, so the handlers see
        // whatever values the fields ended up with.
        Bukkit.getPluginManager().registerEvents(new JumpListener(this), this);
    }

    public double getVelocity() {
        return velocity;
    }

    public double getHeight() {
        return height;
    }

    public int getMaxJumps() {
        return maxJumps;
    }

    public float getReloadValue() {
        return reloadValue;
    }

    public float getJumpSoundVolume() {
        return jumpSoundVolume;
    }

    public Sound getJumpSoundType() {
        return jumpSoundType;
    }

    public Sound getReloadSoundType() {
        return reloadSoundType;
    }

    public float getReloadSoundVolume() {
        return reloadSoundVolume;
    }

    public float getReloadSoundPitch() {
        return reloadSoundPitch;
    }

    public Sound getLoadedSoundType() {
        return loadedSoundType;
    }

    public float getLoadedSoundVolume() {
        return loadedSoundVolume;
    }

    public float getLoadedSoundPitch() {
        return loadedSoundPitch;
    }

    /**
     * Returns the list held in the field rather than a new one; the listener matches world names
     * against it with contains.
     */
    public List<String> getWorlds() {
        return worlds;
    }
}
