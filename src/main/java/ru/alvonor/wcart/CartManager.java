/*
 * Keeps the reward items, built from the config's items section when constructed, and the list of
 * player carts, which loadPlayers reads from Data and savePlayers writes back. Lookups by player
 * or item name ignore case. The players list stays null until loadPlayers runs, so it must be
 * called before any player method.
 */
package ru.alvonor.wcart;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ru.alvonor.wcart.item.ItemBuilder;
import ru.alvonor.wcart.utils.Data;
import ru.alvonor.wcart.utils.Utils;

public class CartManager {

    private List<CartPlayer> players;
    private List<CartItem> items;

    public void savePlayers() {
        // Carts with no items are left out, so a cart emptied by claiming disappears from the
        // saved data on the next save.
        Data.set("players", players.stream().filter(cartPlayer -> {
            if (cartPlayer.getItems().isEmpty()) return false;
            return true;
        }).collect(Collectors.toList()));
        Data.saveData();
    }

    public List<CartItem> getItems() {
        return items;
    }

    /**
     * Items load here while players stays unset, because CartPlayer entries read by loadPlayers
     * resolve their item names through getItem on this manager.
     */
    public CartManager() {
        items = new ArrayList<>();
        for(String key : Utils.getSection("items")) {
            ItemStack item = ItemBuilder.loadItemBuilder(Utils.getConfig(), "items." + key + ".item").build();
            List<String> commands = Utils.getStringList("items." + key + ".commands");
            String message = Utils.getString("items." + key + ".message");
            items.add(new CartItem(key, item, commands, message));
        }
    }

    public boolean removePlayer(String player) {
        // Removes every cart whose name matches ignoring case, and returns true if at least one
        // was removed.
        return players.removeIf(cartPlayer -> cartPlayer.getPlayerName().equalsIgnoreCase(player));
    }

    public CartPlayer wrapPlayer(String player) {
        // When no cart matches, an empty cart is created and registered, so callers never get null
        // but every lookup of an unknown name adds an entry.
        CartPlayer cartPlayer = players.stream().filter(c -> c.getPlayerName().equalsIgnoreCase(player)).findAny().orElse(null);
        if (cartPlayer == null) {
            cartPlayer = new CartPlayer(player);
            players.add(cartPlayer);
        }
        return cartPlayer;
    }

    public CartPlayer wrapPlayer(OfflinePlayer player) {
        return wrapPlayer(player.getName());
    }

    public boolean removePlayer(Player player) {
        return removePlayer(player.getName());
    }

    public void loadPlayers() {
        players = (List<CartPlayer>)Data.getData().get("players", new ArrayList());
    }

    public CartItem getItem(String name) {
        // Returns null when no configured item has this name ignoring case.
        return getItems().stream().filter(c -> c.getName().equalsIgnoreCase(name)).findAny().orElse(null);
    }

    public CartPlayer wrapPlayer(Player player) {
        return wrapPlayer(player.getName());
    }

    public List<CartPlayer> getPlayers() {
        return players;
    }

    public boolean removePlayer(CartPlayer cartPlayer) {
        return removePlayer(cartPlayer.getPlayerName());
    }
}
