/*
 * Describes one reward defined under a config key: the item shown in the basket, the console
 * commands that grant it and the message sent when it is claimed.
 */
package ru.alvonor.wcart;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;

public class CartItem {

    private List<String> commands;
    private String message;
    private ItemStack item;
    private String name;

    public void executeCommands(String playerName) {
        // Each command runs as the console in list order, with every %player% replaced by the
        // given name.
        getCommands().forEach(c -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), c.replace("%player%", playerName)));
    }

    public ItemStack getItem() {
        return item;
    }

    public String getMessage() {
        return message;
    }
    public CartItem(String name, ItemStack item, List<String> commands, String message) {
        this.item = item;
        this.commands = commands;
        this.message = message;
        this.name = name;
    }

    public List<String> getCommands() {
        return commands;
    }

    public String getName() {
        return name;
    }
}
