/*
 * Holds one player's cart: the player name, the reward items waiting for them and the basket
 * window that shows them. It is saved and restored through Bukkit's ConfigurationSerializable
 * contract: serialize stores the name and item names, and the map constructor turns the names back
 * into CartItem objects through the plugin's CartManager.
 */
package ru.alvonor.wcart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.configuration.serialization.ConfigurationSerializable;

import ru.alvonor.wcart.basket.BasketGui;

public class CartPlayer implements ConfigurationSerializable {

    private BasketGui basket;
    private List<CartItem> items;
    private String player;

    public CartPlayer(String player) {
        this(player, new ArrayList<>());
    }

    public CartPlayer(String player, List<CartItem> items) {
        // Each cart owns its own window, titled and identified by this player's name.
        basket = new BasketGui(player);
        this.player = player;
        this.items = items;
    }

    public BasketGui getBasket() {
        return basket;
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = new HashMap<>();
        map.put("player", this.player);
        // Only item names are stored, so the commands and messages a player receives on claim
        // always come from the current config.
        map.put("items", items.stream().map(cartItem -> cartItem.getName()).collect(Collectors.toList()));
        return map;
    }

    public static CartPlayer deserialize(Map<String, Object> map) {
        return new CartPlayer(map);
    }

    public boolean removeItem(String name) {
        // Takes the first match ignoring case; with duplicates of one item in the cart, a call
        // removes a single copy.
        CartItem item = items.stream().filter(c -> c.getName().equalsIgnoreCase(name)).findAny().orElse(null);
        if (item != null)
            return items.remove(item);
        return false;
    }

    public String getPlayerName() {
        return player;
    }

    public List<CartItem> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object obj) {
        // Carts are equal when their player names match ignoring case.
        if (obj instanceof CartPlayer) {
            return ((CartPlayer)obj).getPlayerName().equalsIgnoreCase(getPlayerName());
        }
        return super.equals(obj);
    }

    public CartPlayer(Map<String, Object> map) {
        this.player = (String) map.get("player");
        this.basket = new BasketGui(this.player);
        // The plugin instance and its CartManager must exist before this runs, because each saved
        // name is resolved through them. A name that the config no longer has is left out.
        this.items = ((List<String>)map.get("items")).stream().map(name -> CartPlugin.getInstance().getCartManager().getItem(name)).filter(item -> item != null).collect(Collectors.toList());
    }
}
