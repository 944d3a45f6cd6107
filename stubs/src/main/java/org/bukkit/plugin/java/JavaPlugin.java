// Stand-in for the Minecraft server's API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Unlike Bukkit, saveResource here returns without a warning when the file exists and replace is
 * false, and getCommand looks up names only, not aliases.
 */
public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private File dataFolder;
    private URL pluginYml;
    private Map<String, PluginCommand> commands;

    /**
     * The host calls this before onEnable. Resources are read beside the plugin's own plugin.yml.
     */
    public void init(PluginDescriptionFile description, File dataFolder, URL pluginYml, Map<String, PluginCommand> commands) {
        this.description = description;
        this.dataFolder = dataFolder;
        this.pluginYml = pluginYml;
        this.commands = commands;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public String getName() {
        return description.getName();
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    /**
     * Null when the plugin bundles no such file.
     */
    public InputStream getResource(String filename) {
        try {
            return new URL(pluginYml, filename).openStream();
        } catch (IOException e) {
            return null;
        }
    }

    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        if (out.exists() && !replace) return;
        out.getParentFile().mkdirs();
        try (InputStream in = getResource(resourcePath)) {
            if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
