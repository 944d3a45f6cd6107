// Stand-in for the Minecraft server's API.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Hands each call to the running ConsoleServer.
 */
public final class Bukkit {
    static ConsoleServer server;

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    /**
     * False when no plugin registered the label.
     */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return server.dispatchCommand(sender, commandLine);
    }

    /**
     * The online player of that name, ignoring case, or null.
     */
    public static Player getPlayerExact(String name) {
        return server.players.get(name.toLowerCase());
    }

    public static BukkitScheduler getScheduler() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new ConsoleServer.Window(size, title);
    }

    public static Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
        return createInventory(owner, type.getDefaultSize(), title);
    }
}
