/*
 * Routes the plugin's command and its tab completion to the registered subcommands. onCommand
 * treats no arguments as opening the sender's own cart. Otherwise it resolves args[0] by name or
 * alias, checks permission and the players-only flag, strips the name and calls execute.
 * onTabComplete applies the same gates and filters each subcommand's suggestions by the typed
 * prefix. The list is filled once in the constructor and shared by lookup, help and completion.
 */
package ru.alvonor.wcart.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

import ru.alvonor.wcart.CartPlayer;
import ru.alvonor.wcart.CartPlugin;
import ru.alvonor.wcart.utils.Utils;

public class CommandManager implements CommandExecutor, TabCompleter {

    /**
     * Registration order is the order getAllowed returns, so it sets the order of help lines and
     * first-argument suggestions.
     */
    private List<CommandSub> commands = new ArrayList<>();

    /**
     * Keeps entries that start with the last argument, ignoring case; e.g. a last argument of "Re"
     * keeps "reload" and "remove". It returns null rather than an empty list when nothing matches.
     */
    private List<String> filter(List<String> toFilter, String[] args) {
        final String lowerCase = args[args.length - 1].toLowerCase();
        final List<String> filteredList = new ArrayList<>();
        for(String string : toFilter) {
            if(string.toLowerCase().startsWith(lowerCase))
                filteredList.add(string);
        }

        return !filteredList.isEmpty() ? filteredList : null;
    }

    public CommandSub getCommand(String name) {
        // Matches the command name or any alias, ignoring case; with no match it returns null,
        // which callers treat as unknown.
        return commands.stream()
                .filter(command -> command.command().equalsIgnoreCase(name) ||
                        (command.aliases() != null && command.aliases().stream().anyMatch(alias -> alias.equalsIgnoreCase(name))))
                .findAny().orElse(null);
    }

    public CommandManager() {
        commands.add(new CommandHelp());
        commands.add(new CommandOpen());
        commands.add(new CommandGive());
        commands.add(new CommandRemove());
        commands.add(new CommandClear());
        commands.add(new CommandReload());
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if(args.length == 1) {
            return filter(getAllowed(sender).stream().map(CommandSub::command).collect(Collectors.toList()), args);
        }
        if(args.length > 1) {
            final CommandSub commandSub = getCommand(args[0]);
            if (commandSub != null) {
                if(!(sender instanceof Player) && commandSub.onlyPlayers()) return null;
                if (commandSub.permission() != null && !sender.hasPermission(commandSub.permission())) return null;

                // newArgs drops the subcommand name, but filter reads only its last element, which
                // is the same as in args. tab itself gets the full args, so subcommands see length
                // 2 for their first argument.
                final List<String> formatedArgs = new ArrayList<>(Arrays.asList(args));
                formatedArgs.remove(0);
                final String[] newArgs = formatedArgs.toArray(new String[formatedArgs.size()]);

                if (commandSub.tab(sender, args) != null) {
                    return filter(commandSub.tab(sender, args), newArgs);
                }
            }
        }
        return null;
    }

    public List<CommandSub> getAllowed(CommandSender sender) {
        return commands.stream().filter(commandSub -> {
            if(commandSub.permission() == null) return true;
            return sender.hasPermission(commandSub.permission());
        }).collect(Collectors.toList());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // No arguments: players with wcart.cart get their own basket opened, or an empty-cart
        // message if it holds nothing.
        if(args.length == 0) {
            if(!(sender instanceof Player)) {
                Utils.sendMessage(sender, Utils.getMessage("only-players"));
                return true;
            }
            if(!Utils.has(sender, "wcart.cart")) return true;
            final CartPlayer player = CartPlugin.getInstance().getCartManager().wrapPlayer((Player) sender);
            if(player.getItems().isEmpty()) {
                Utils.sendMessage(sender, Utils.getMessage("items-empty"));
            } else {
                player.getBasket().open((Player) sender);
            }
            return true;
        }
        final CommandSub commandSub = getCommand(args[0]);
        if(commandSub != null) {
            if(commandSub.permission() != null) {
                if(!Utils.has(sender, commandSub.permission())) return true;
            }
            if(!(sender instanceof Player) && commandSub.onlyPlayers()) {
                Utils.sendMessage(sender, Utils.getMessage("only-players"));
            } else {
                final List<String> formatedArgs = new ArrayList<>(Arrays.asList(args));
                formatedArgs.remove(0);
                try {
                    // A false result from execute means the arguments were not usable, and the
                    // subcommand's usage text from description is sent.
                    if(!commandSub.execute(sender, formatedArgs.toArray(new String[formatedArgs.size()]))) {
                        Utils.sendMessage(sender, commandSub.description());
                    }
                } catch (Exception e) {
                    Utils.sendMessage(sender, "Произошла ошибка при выполнении команды, проверьте консоль.");
                    e.printStackTrace();
                }
            }
        } else Utils.sendMessage(sender, Utils.getMessage("unknown"));
        // Always true, so Bukkit never adds the plugin.yml usage message.
        return true;
    }

}
