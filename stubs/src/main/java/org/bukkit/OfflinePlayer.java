// Stand-in for the Minecraft server's API.
package org.bukkit;

public interface OfflinePlayer {
    String getName();
}
