/*
 * Loads and saves YAML configuration files in the plugin's data folder, taking the plugin from
 * Tools, which must be set before any call. Both methods return the configuration they handle.
 */
package ru.alvonor.wcart.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

    public static FileConfiguration getFile(String fileName) {
        File file = new File(Tools.getInstance().getDataFolder(), fileName);

        if (!Tools.getInstance().getDataFolder().exists()) {
            Tools.getInstance().getDataFolder().mkdir();
        }

        if (!file.exists()) {
            if (Tools.getInstance().getResource(fileName) == null) {
                // With no bundled default of that name, an empty configuration is saved so the
                // file exists. save prints any IOException instead of throwing it.
                return save(YamlConfiguration.loadConfiguration(file), fileName);
            }
            Tools.getInstance().saveResource(fileName, false);
        }
        return YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration save(FileConfiguration fileConfiguration, String fileName) {
        try {
            fileConfiguration.save(new File(Tools.getInstance().getDataFolder(), fileName));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileConfiguration;
    }
}
