/*
 * Shared helpers built around a cached config.yml: getters read values from it, and messages are
 * split into chat, title and action-bar parts. Other helpers colour strings, match command
 * aliases, filter tab completions, scan nearby blocks and format durations. The config is loaded
 * through Config on first use and replaced only by reloadConfig. Console commands are queued onto
 * the main thread through the scheduler.
 */
package ru.alvonor.wcart.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Utils {

    /**
     * Cached config.yml; null until getConfig or reloadConfig first loads it.
     */
    private static FileConfiguration config;

    /**
     * Each command is scheduled as its own task through execute(String).
     */
    public static void execute(List<String> commands) {
        commands.forEach(Utils::execute);
    }

    public static List<String> replaceList(List<String> list, String what, String on) {
        return list.stream().map(s -> s.replace(what, on)).collect(Collectors.toList());
    }

    public static void sendMessage(CommandSender sender, String message) {
        sendMessage(sender, message, true);
    }

    public static boolean getBoolean(String s) {
        return getConfig().getBoolean(s);
    }

    /**
     * The message is split on ';' and %player% becomes the sender's name. Parts starting with
     * title: or actionbar: go to Title or ActionBar for players and are dropped for other senders.
     * Other parts become coloured chat lines, each with the prefix when usePrefix is set. For
     * example, "Hi;actionbar:&aGo" gives the chat line "Hi" and passes "&aGo" to ActionBar.
     */
    public static void sendMessage(CommandSender sender, String message, boolean usePrefix) {
        for (String part : message.split(";")) {
            part = part.replace("%player%", sender.getName());
            if (part.startsWith("title:")) {
                if (sender instanceof Player) {
                    Title.sendTitle((Player) sender, part.split("title:")[1]);
                }
                continue;
            }
            if (part.startsWith("actionbar:")) {
                if (sender instanceof Player) {
                    ActionBar.sendActionBar((Player) sender,part.split("actionbar:")[1]);
                }
                continue;
            }
            sender.sendMessage(color((usePrefix ? getMessage("prefix") : "") + part));
        }
    }

    public static List<String> getStringList(String path) {
        return getConfig().getStringList(path);
    }

    public static String getString(String s) {
        return getConfig().getString(s);
    }

    public static int getInt(String s) {
        return getConfig().getInt(s);
    }

    public static double getDouble(String s) {
        return getConfig().getDouble(s);
    }

    public static String getMessage(String s) {
        return getConfig().getString("messages." + s);
    }

    /**
     * Returns the section's direct child keys only, or null when the path is not a section.
     */
    public static List<String> getSection(String path) {
        return getConfig().getConfigurationSection(path) != null ? getConfig().getConfigurationSection(path).getKeys(false).stream().collect(Collectors.toList()) : null;
    }

    /**
     * Maps each direct key to its raw value, which may itself be a nested section. Returns null
     * when the path is not a section.
     */
    public static Map<String, Object> getSectionMap(String path) {
        if (getConfig().getConfigurationSection(path) == null) return null;
        Map<String, Object> map = new HashMap<>();
        for (String key : getSection(path)) {
            map.put(key, getConfig().get(path + "." + key));
        }
        return map;
    }

    /**
     * When the sender lacks perm, sends the prefixed no-permission message and returns false.
     */
    public static boolean has(CommandSender sender, String perm) {
        if (!sender.hasPermission(perm)) {
            sendMessage(sender, getConfig().getString("messages.no-permission"));
            return false;
        }
        return true;
    }

    public static List<String> color(List<String> list) {
        return list.stream().map(s -> color(s)).collect(Collectors.toList());
    }

    /**
     * Case-insensitive: true when s equals an entry or starts with it followed by a space. For
     * example, "Spawn home" matches "spawn" but "spawnpoint" does not.
     */
    public static boolean equals(String s, List<String> list) {
        return list.stream().anyMatch(e -> (s.equalsIgnoreCase(e) || s.toLowerCase().startsWith(e.toLowerCase() + " ")));
    }

    /**
     * Same rule with a slash before each entry, so "/Warp x" matches "warp".
     */
    public static boolean equalsCommand(String s, List<String> list) {
        return list.stream().anyMatch(e -> (s.equalsIgnoreCase("/" + e) || s.toLowerCase().startsWith("/" + e.toLowerCase() + " ")));
    }

    public static boolean equals(String s, String e) {
        return (s.equalsIgnoreCase(e) || s.toLowerCase().startsWith(e.toLowerCase() + " "));
    }

    /**
     * Checks every block in the cube of side 2r+1 around location, 27 blocks for r=1, and keeps
     * the non-air ones. It then drops the block whose location equals the given one. That only
     * happens when location is block-aligned with zero pitch and yaw.
     */
    public static List<Block> nearBlocks(Location location, int r) {
        World world = location.getWorld();
        List<Block> blocks = new ArrayList<>();
        for (int x = location.getBlockX() - r; x <= location.getBlockX() + r; x++) {
            for (int y = location.getBlockY() - r; y <= location.getBlockY() + r; y++) {
                for (int z = location.getBlockZ() - r; z <= location.getBlockZ() + r; z++) {
                    if (world.getBlockAt(x, y, z).getType() != Material.AIR) {
                        blocks.add(world.getBlockAt(x, y,z));
                    }
                }
            }
        }
        blocks.removeIf(e -> e.getLocation().equals(location));
        return blocks;
    }

    public static FileConfiguration getConfig() {
        if (config != null) return config;
        config = Config.getFile("config.yml");
        return config;
    }

    public static String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    /**
     * Reads config.yml from disk again and replaces the cached copy.
     */
    public static void reloadConfig() {
        config = Config.getFile("config.yml");
    }

    /**
     * The command is dispatched as the console on the main server thread in a later tick, not
     * immediately.
     */
    public static void execute(String command) {
        Bukkit.getScheduler().runTask(Tools.getInstance(), () -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command));
    }

    /**
     * Keeps entries that start with the last argument, lowercased; args must not be empty. Entries
     * are not lowercased, so for a last argument "Ho", "home" matches but "Home" does not.
     */
    public static List<String> filter(List<String> list, String[] args) {
        String arg = args[args.length - 1].toLowerCase();
        List<String> filtered = new ArrayList<>();

        for (String string : list) {
            if (string.startsWith(arg)) {
                filtered.add(string);
            }
        }
        return filtered;
    }

    /**
     * Splits x seconds into days, hours, minutes and seconds. For each non-zero unit it appends
     * the time.* template with %size% replaced. For example, 3725 gives 1 hour, 2 minutes and 5
     * seconds.
     */
    public static String format(int x) {
        int days = x / 86400;
        int hours = (x % 86400) / 3600;
        int minutes = (x % 3600) / 60;
        int seconds = x % 60;
        StringBuilder stringBuilder = new StringBuilder();
        if (days != 0) {
            stringBuilder.append(Utils.getString("time.days").replace("%size%", days + ""))
                    .append(" ");
        }
        if (hours != 0) {
            stringBuilder.append(Utils.getString("time.hours").replace("%size%", hours + ""))
                    .append(" ");
        }
        if (minutes != 0) {
            stringBuilder.append(Utils.getString("time.minutes").replace("%size%", minutes + ""))
                    .append(" ");
        }
        if (seconds != 0) {
            stringBuilder.append(Utils.getString("time.seconds").replace("%size%", seconds + ""))
                    .append(" ");
        }
        // When every unit is zero, the builder is empty and time.now is returned instead.
        return !stringBuilder.toString().trim().isEmpty() ? stringBuilder.toString().trim() : Utils.getString("time.now");
    }
}
