/*
 * Prints help: a fixed credit line first, then the cart usage line for holders of wcart.cart, then
 * the description of every subcommand the sender may use, taken from CommandManager.getAllowed.
 * That list includes this help command itself, since its permission is null.
 */
package ru.alvonor.wcart.command;

import java.util.List;

import org.bukkit.command.CommandSender;

import ru.alvonor.wcart.CartPlugin;
import ru.alvonor.wcart.utils.Utils;

public class CommandHelp implements CommandSub {
    @Override
    public String command() {
        return "help";
    }

    @Override
    public String description() {
        return Utils.getMessage("help.usage");
    }

    @Override
    public List<String> aliases() {
        return null;
    }

    @Override
    public List<String> tab(CommandSender sender, String[] args) {
        return null;
    }

    @Override
    public String permission() {
        // A null permission makes getAllowed and onCommand let every sender run it.
        return null;
    }

    @Override
    public boolean onlyPlayers() {
        return false;
    }

    @Override
    public boolean execute(CommandSender sender, String[] args) {
        Utils.sendMessage(sender, "&f&oСоздатель плагина &a&oPluginDev &f&o- &e&oprofile.example/plugindev");
        // Opening one's own cart with the bare command has no CommandSub, so its usage line is
        // added here separately.
        if(sender.hasPermission("wcart.cart")) {
            Utils.sendMessage(sender, Utils.getMessage("help.cart-usage"));
        }

        final CommandManager manager = CartPlugin.getInstance().getCommandManager();
        manager.getAllowed(sender).forEach(sub -> Utils.sendMessage(sender, sub.description()));
        return true;
    }
}
