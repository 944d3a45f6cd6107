package ru.alvonor.wcart.utils;

import org.bukkit.configuration.file.FileConfiguration;

public class Data {

    private static FileConfiguration data;

    /**
     * data.yml is loaded once and cached until reloadData reads it again. Edits made through set
     * stay in memory until saveData writes them.
     */
    public static FileConfiguration getData() {
        if (data != null) return data;
        data = Config.getFile("data.yml");
        return data;
    }

    public static void reloadData() {
        data = Config.getFile("data.yml");
    }

    public static void set(String path, Object object) {
        getData().set(path, object);
    }

    public static void saveData() {
        Config.save(getData(), "data.yml");
    }
}
