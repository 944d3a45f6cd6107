// Stand-in for the Minecraft server's API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryView;

/**
 * A cancelled click or drag leaves the items where they were.
 */
public abstract class InventoryInteractEvent extends InventoryEvent {
    private boolean cancelled;

    public InventoryInteractEvent(InventoryView view) {
        super(view);
    }

    public HumanEntity getWhoClicked() {
        return getPlayer();
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
