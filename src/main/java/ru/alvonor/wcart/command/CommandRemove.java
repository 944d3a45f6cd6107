/*
 * Takes one item out of a named player's cart by item name and tells the sender which outcome
 * removeItem reported. Completion offers known player names first, then the item names in that
 * player's cart.
 */
package ru.alvonor.wcart.command;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;

import ru.alvonor.wcart.CartItem;
import ru.alvonor.wcart.CartManager;
import ru.alvonor.wcart.CartPlayer;
import ru.alvonor.wcart.CartPlugin;
import ru.alvonor.wcart.utils.Utils;

public class CommandRemove implements CommandSub {
    @Override
    public String permission() {
        return "wcart.remove";
    }

    @Override
    public List<String> aliases() {
        return null;
    }

    @Override
    public boolean onlyPlayers() {
        return false;
    }

    @Override
    public boolean execute(CommandSender sender, String[] args) {
        // Both a player name and an item name are needed; false makes CommandManager send the
        // usage line.
        if(args.length < 2) return false;
        final CartManager manager = CartPlugin.getInstance().getCartManager();
        // The boolean from removeItem alone picks the message: false gets the same item-null text
        // used for an unknown item.
        if(!manager.wrapPlayer(args[0]).removeItem(args[1])) {
            Utils.sendMessage(sender, Utils.getMessage("item-null"));
        } else Utils.sendMessage(sender, Utils.getMessage("remove.complete"));
        return true;
    }

    @Override
    public List<String> tab(CommandSender sender, String[] args) {
        final CartManager manager = CartPlugin.getInstance().getCartManager();
        if(args.length == 2) {
            return manager.getPlayers().stream().map(CartPlayer::getPlayerName).collect(Collectors.toList());
        } else if(args.length == 3) {
            // args[1] is the player name typed as the first argument, since index 0 still holds
            // the subcommand name.
            return manager.wrapPlayer(args[1]).getItems().stream().map(CartItem::getName).collect(Collectors.toList());
        }
        return null;
    }

    @Override
    public String description() {
        return Utils.getMessage("remove.usage");
    }

    @Override
    public String command() {
        return "remove";
    }
}
