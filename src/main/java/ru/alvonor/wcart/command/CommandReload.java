/*
 * Reloads the configuration through Utils, then asks the plugin to reload its system, and confirms
 * to the sender. It takes no arguments and offers no completions.
 */
package ru.alvonor.wcart.command;

import java.util.List;

import org.bukkit.command.CommandSender;

import ru.alvonor.wcart.CartPlugin;
import ru.alvonor.wcart.utils.Utils;

public class CommandReload implements CommandSub {
    @Override
    public List<String> aliases() {
        return null;
    }

    @Override
    public String description() {
        return Utils.getMessage("reload.usage");
    }

    @Override
    public boolean onlyPlayers() {
        return false;
    }

    @Override
    public String permission() {
        return "wcart.reload";
    }

    @Override
    public List<String> tab(CommandSender sender, String[] args) {
        return null;
    }

    @Override
    public boolean execute(CommandSender sender, String[] args) {
        // An exception here reaches CommandManager's catch, so the confirmation is sent only if
        // both reloads return normally.
        Utils.reloadConfig();
        CartPlugin.getInstance().reloadSystem();
        Utils.sendMessage(sender, Utils.getMessage("reload.complete"));
        return true;
    }

    @Override
    public String command() {
        return "reload";
    }
}
