/*
 * Holds the shared plugin instance read by Config, Logger and Utils; it stays null until
 * setInstance is called.
 */
package ru.alvonor.wcart.utils;

import org.bukkit.plugin.java.JavaPlugin;

public class Tools {

    private static JavaPlugin instance;

    public static JavaPlugin getInstance() {
        return instance;
    }

    public static void setInstance(JavaPlugin other) {
        instance = other;
    }
}
