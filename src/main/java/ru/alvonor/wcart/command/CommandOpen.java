/*
 * Lets a player view another player's cart: execute wraps the named player and opens that cart's
 * basket for the sender, or reports that the cart is empty. tab suggests the names of players the
 * CartManager holds.
 */
package ru.alvonor.wcart.command;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.alvonor.wcart.CartManager;
import ru.alvonor.wcart.CartPlayer;
import ru.alvonor.wcart.CartPlugin;
import ru.alvonor.wcart.utils.Utils;

public class CommandOpen implements CommandSub {
    @Override
    public String command() {
        return "open";
    }

    @Override
    public boolean onlyPlayers() {
        // Being players-only makes CommandManager refuse console senders before execute runs, and
        // the Player cast in execute relies on that.
        return true;
    }

    @Override
    public List<String> aliases() {
        return null;
    }

    @Override
    public boolean execute(CommandSender sender, String[] args) {
        // A missing name returns false, so CommandManager sends the usage line.
        if(args.length == 0) return false;
        final Player player = (Player) sender;
        final String playerName = args[0];
        final CartPlayer cartPlayer = CartPlugin.getInstance().getCartManager().wrapPlayer(playerName);

        if(cartPlayer.getItems().isEmpty()) {
            Utils.sendMessage(sender, Utils.getMessage("open.empty"));
        } else {
            cartPlayer.getBasket().open(player);
            // The confirmation uses the name stored in the CartPlayer, not the typed argument, so
            // the spelling shown comes from the manager.
            Utils.sendMessage(player, Utils.getMessage("open.complete")
                    .replace("%player%", cartPlayer.getPlayerName()));
        }
        return true;
    }

    @Override
    public List<String> tab(CommandSender sender, String[] args) {
        if(args.length == 2) {
            final CartManager manager = CartPlugin.getInstance().getCartManager();
            return manager.getPlayers().stream().map(CartPlayer::getPlayerName).collect(Collectors.toList());
        }
        return null;
    }

    @Override
    public String description() {
        return Utils.getMessage("open.usage");
    }

    @Override
    public String permission() {
        return "wcart.open";
    }
}
