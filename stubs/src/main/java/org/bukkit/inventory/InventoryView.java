// Stand-in for the Minecraft server's API.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * A window that a player has open. Only its top part, the opened inventory, is modelled.
 */
public class InventoryView {
    private final Inventory top;
    private final HumanEntity player;

    public InventoryView(Inventory top, HumanEntity player) {
        this.top = top;
        this.player = player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public HumanEntity getPlayer() {
        return player;
    }
}
