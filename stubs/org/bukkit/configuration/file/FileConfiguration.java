// Stand-in for Bukkit's FileConfiguration, handed on to BungeeCord's config.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

/**
 * Bukkit's FileConfiguration is abstract, but this class is concrete and backed by BungeeCord's
 * Configuration and YAML provider.
 */
public class FileConfiguration {
    private static final ConfigurationProvider YAML = ConfigurationProvider.getProvider(YamlConfiguration.class);
    private Configuration config = new Configuration();

    public void set(String path, Object value) { config.set(path, value); }

    public boolean contains(String path) { return config.contains(path); }

    public double getDouble(String path) { return config.getDouble(path); }

    public int getInt(String path) { return config.getInt(path); }

    public String getString(String path) { return config.getString(path); }

    public List<String> getStringList(String path) { return config.getStringList(path); }

    public void save(File file) throws IOException { YAML.save(config, file); }

    public void load(File file) throws IOException { config = YAML.load(file); }
}
