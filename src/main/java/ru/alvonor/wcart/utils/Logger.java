/*
 * Writes colour-coded lines to the server console, each prefixed with the plugin name and a level
 * tag: green for info, yellow for warn, red for error. empty sends the message with only its &
 * codes translated.
 */
package ru.alvonor.wcart.utils;

import org.bukkit.Bukkit;

public class Logger {

    public static void info(String message) {
        Bukkit.getConsoleSender().sendMessage(Utils.color("&a[" + Tools.getInstance().getName()
                + "/INFO] " + message));
    }

    public static void warn(String message) {
        Bukkit.getConsoleSender().sendMessage(Utils.color("&e[" + Tools.getInstance().getName()
                + "/WARN] " + message));
    }

    public static void error(String message) {
        Bukkit.getConsoleSender().sendMessage(Utils.color("&c[" + Tools.getInstance().getName()
                + "/ERROR] " + message));
    }

    public static void empty(String message) {
        Bukkit.getConsoleSender().sendMessage(Utils.color(message));
    }
}
