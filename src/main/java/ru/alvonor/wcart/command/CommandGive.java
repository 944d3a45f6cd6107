/*
 * Adds one configured item to a player's cart by name. execute wraps the player named in the first
 * argument, looks up the item in the CartManager, appends it to that cart's item list, and reports
 * to the sender and, if that player is online, to them too. tab offers known player names for the
 * first argument and configured item names for the second.
 */
package ru.alvonor.wcart.command;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.alvonor.wcart.CartItem;
import ru.alvonor.wcart.CartManager;
import ru.alvonor.wcart.CartPlayer;
import ru.alvonor.wcart.CartPlugin;
import ru.alvonor.wcart.utils.Utils;

public class CommandGive implements CommandSub {
    @Override
    public boolean onlyPlayers() {
        return false;
    }

    @Override
    public String command() {
        return "give";
    }

    @Override
    public String description() {
        return Utils.getMessage("give.usage");
    }

    @Override
    public List<String> tab(CommandSender sender, String[] args) {
        final CartManager manager = CartPlugin.getInstance().getCartManager();
        // CommandManager passes args with the subcommand name still at index 0, so length 2
        // completes the player and length 3 completes the item.
        if(args.length == 2) {
            return manager.getPlayers().stream().map(CartPlayer::getPlayerName).collect(Collectors.toList());
        }
        if(args.length == 3) {
            return manager.getItems().stream().map(CartItem::getName).collect(Collectors.toList());
        }
        return null;
    }

    @Override
    public List<String> aliases() {
        return null;
    }

    @Override
    public boolean execute(CommandSender sender, String[] args) {
        // Both a player name and an item name are required; false makes CommandManager send the
        // usage line.
        if(args.length < 2) return false;
        final CartManager manager = CartPlugin.getInstance().getCartManager();
        final CartPlayer player = manager.wrapPlayer(args[0]);
        final CartItem cartItem = manager.getItem(args[1]);
        // Unknown item: the error is shown and true is returned, so the usage line is not added
        // after it.
        if(cartItem == null) {
            Utils.sendMessage(sender, Utils.getMessage("item-null"));
            return true;
        }
        player.getItems().add(cartItem);

        // Both messages name the item by the stack's display name when it has one, otherwise by
        // its configured name.
        final String itemName = cartItem.getItem().getItemMeta().hasDisplayName() ?
                                cartItem.getItem().getItemMeta().getDisplayName() : cartItem.getName();

        Utils.sendMessage(sender, Utils.getMessage("give.complete")
                .replace("%player%", args[0]).replace("%name%", itemName));

        // The cart is filled whether the player is online or not. Only the online player of that
        // exact name is told.
        final Player target = Bukkit.getPlayerExact(args[0]);
        if(target != null) {
            Utils.sendMessage(target, Utils.getMessage("give.player-message")
                    .replace("%name%", itemName));
        }
        return true;
    }

    @Override
    public String permission() {
        return "wcart.give";
    }
}
