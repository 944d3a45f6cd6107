// Stand-in for the Minecraft server's API.
package org.bukkit.inventory;

public interface InventoryHolder {
}
