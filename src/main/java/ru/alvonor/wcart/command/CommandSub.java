/*
 * Contract for every subcommand; CommandManager reads command, aliases, permission and onlyPlayers
 * to route, gate and complete it.
 */
package ru.alvonor.wcart.command;

import java.util.List;

import org.bukkit.command.CommandSender;

public interface CommandSub {
    boolean execute(CommandSender sender, String[] args);
    String description();
    String command();
    String permission();
    boolean onlyPlayers();
    List<String> aliases();

    List<String> tab(CommandSender sender, String[] args);
}
