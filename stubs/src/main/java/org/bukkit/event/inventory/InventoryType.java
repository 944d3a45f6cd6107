// Stand-in for the Minecraft server's API.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27), DISPENSER(9), DROPPER(9), FURNACE(3), WORKBENCH(10), ENCHANTING(2), BREWING(5), ENDER_CHEST(27),
    ANVIL(3), BEACON(1), HOPPER(5);

    private final int size;

    InventoryType(int size) {
        this.size = size;
    }

    public int getDefaultSize() {
        return size;
    }
}
