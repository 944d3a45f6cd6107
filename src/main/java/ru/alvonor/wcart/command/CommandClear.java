/*
 * Wipes a named player's cart: execute empties the items of the CartPlayer wrapped for the first
 * argument and then drops that player from the CartManager, while tab suggests the names of
 * players the manager already holds.
 */
package ru.alvonor.wcart.command;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;

import ru.alvonor.wcart.CartManager;
import ru.alvonor.wcart.CartPlayer;
import ru.alvonor.wcart.CartPlugin;
import ru.alvonor.wcart.utils.Utils;

public class CommandClear implements CommandSub {
    @Override
    public boolean execute(CommandSender sender, String[] args) {
        // No player name given: returning false makes CommandManager send the usage text from
        // description.
        if(args.length == 0) return false;
        final CartManager manager = CartPlugin.getInstance().getCartManager();
        final CartPlayer player = manager.wrapPlayer(args[0]);

        // Clearing comes before removal, so the CartPlayer object is left empty even if something
        // else still refers to it.
        player.getItems().clear();
        manager.removePlayer(player);

        Utils.sendMessage(sender, Utils.getMessage("clear.complete"));
        return true;
    }

    @Override
    public List<String> tab(CommandSender sender, String[] args) {
        // args still holds the subcommand name at index 0, so length 2 means the player name is
        // being typed.
        if(args.length == 2) {
            final CartManager manager = CartPlugin.getInstance().getCartManager();
            return manager.getPlayers().stream().map(CartPlayer::getPlayerName).collect(Collectors.toList());
        }
        return null;
    }

    @Override
    public String description() {
        return Utils.getMessage("clear.usage");
    }

    @Override
    public String permission() {
        return "wcart.clear";
    }

    @Override
    public String command() {
        return "clear";
    }

    @Override
    public List<String> aliases() {
        return null;
    }

    @Override
    public boolean onlyPlayers() {
        return false;
    }
}
