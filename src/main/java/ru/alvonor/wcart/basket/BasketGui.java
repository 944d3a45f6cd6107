/*
 * Builds the paged six-row chest window that shows one player's cart, using SmartInvs: the
 * constructor fixes the inventory id and title, and init fills the window each time it opens. Cart
 * items fill the inner slots, 28 per page. Clicking one removes it from the cart, runs its
 * commands and sends its message, then reopens the window so init redraws it. Arrow items on the
 * sides move between pages, and an info item at the top shows the page, page count and item count.
 */
package ru.alvonor.wcart.basket;

import fr.minuskube.inv.ClickableItem;
import fr.minuskube.inv.SmartInventory;
import fr.minuskube.inv.content.InventoryContents;
import fr.minuskube.inv.content.InventoryProvider;
import fr.minuskube.inv.content.Pagination;
import fr.minuskube.inv.content.SlotIterator;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import ru.alvonor.wcart.CartPlugin;
import ru.alvonor.wcart.item.ItemBuilder;
import ru.alvonor.wcart.utils.Utils;

public class BasketGui implements InventoryProvider {

    private String playerName;
    private SmartInventory inventory;

    public String getPlayerName() {
        return playerName;
    }

    public void update(Player player, InventoryContents inventoryContents) {

    }
    public SmartInventory getInventory() {
        return inventory;
    }

    public void open(Player player) {
        getInventory().open(player);
    }

    public BasketGui(String player) {
        this.playerName = player;
        // The id includes the player name so each cart gets a separate inventory; %player% in the
        // configured title is replaced by the owner's name.
        inventory = SmartInventory.builder()
                .id("basketgui: " + player)
                .provider(this)
                .title(ChatColor.translateAlternateColorCodes('&', Utils.getString("gui.title").replace("%player%", playerName)))
                .size(6, 9)
                .build();
    }

    @Override
    public void init(Player player, InventoryContents inventoryContents) {
        // On a 6 by 9 window the border leaves 4 rows of 7 inner slots, which is why a page holds
        // 28 items.
        inventoryContents.fillBorders(ClickableItem.empty(ItemBuilder.loadItemBuilder(Utils.getConfig(), "gui.window").build()));

        Pagination pagination = inventoryContents.pagination().setItemsPerPage(28);
        // Items are read from the cart each time init runs, so reopening after a claim shows the
        // updated cart.
        List<ClickableItem> items = CartPlugin.getInstance().getCartManager().wrapPlayer(playerName).getItems().stream().map(cartItem -> {

            return ClickableItem.of(cartItem.getItem(), (inventoryClickEvent) -> {
                // A viewer other than the cart's owner may take items only with the
                // wcart.open.change permission.
                if (!player.getName().equalsIgnoreCase(playerName) && !inventoryClickEvent.getWhoClicked().hasPermission("wcart.open.change")) {
                    Utils.sendMessage(player, Utils.getMessage("no-permission-change"));
                } else {
                    // The item leaves the cart before its commands run and its message is sent. When
                    // another viewer took it first, nothing is given and the page is only rebuilt.
                    if (CartPlugin.getInstance().getCartManager().wrapPlayer(playerName).removeItem(cartItem.getName())) {
                        cartItem.executeCommands(playerName);
                        Utils.sendMessage(player, cartItem.getMessage(), false);
                    }
                    // step back a page once the last item on this page has been taken
                    int pageItems = Arrays.asList(pagination.getPageItems()).stream().filter(n -> n != null).collect(Collectors.toList()).size();
                    // Example: on page index 1 holding one item, pageItems is 1, so the window
                    // reopens at index 0.
                    getInventory().open(player, pageItems <= 1 ? pagination.previous().getPage() : pagination.getPage());
                }
            });
        }).collect(Collectors.toList());
        pagination.setItems(items.toArray(new ClickableItem[items.size()]));

        // The iterator starts at row 1, column 1 and, since it may not override, skips the border
        // slots already filled, so items land only in the inner area.
        pagination.addToIterator(inventoryContents.newIterator(SlotIterator.Type.HORIZONTAL, 1, 1).allowOverride(false));

        inventoryContents.setProperty("random", new Random());
        inventoryContents.setProperty("window", ClickableItem.empty(ItemBuilder.loadItemBuilder(Utils.getConfig(), "gui.window").build()));

        ClickableItem next = ClickableItem.of(ItemBuilder.loadItemBuilder(Utils.getConfig(), "gui.next").build(), e -> getInventory().open(player, pagination.next().getPage()));
        ClickableItem previous = ClickableItem.of(ItemBuilder.loadItemBuilder(Utils.getConfig(), "gui.previous").build(), e -> getInventory().open(player, pagination.previous().getPage()));

        // The arrows replace border panes at rows 2 and 3 of the right and left edges.
        inventoryContents.set(2, 8, next);
        inventoryContents.set(3, 8, next);

        inventoryContents.set(2, 0, previous);
        inventoryContents.set(3, 0, previous);

        ItemBuilder builder = ItemBuilder.loadItemBuilder(Utils.getConfig(), "gui.info")
                .replaceLore("%player%", playerName)
                .replaceLore("%page%", (pagination.getPage()+1) + "")
                .replaceLore("%maxpage%", (int) Math.max(1, Math.ceil(items.size() / 28.0)) + "")
                .replaceLore("%elements%", items.size() + "");

        // The info item sits in the middle of the top row, replacing a border pane.
        inventoryContents.set(0, 4, ClickableItem.empty(builder.build()));
    }
}
