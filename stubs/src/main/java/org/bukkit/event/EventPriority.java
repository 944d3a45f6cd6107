// Stand-in for the Minecraft server's API.
package org.bukkit.event;

/**
 * Handlers run from the first to the last.
 */
public enum EventPriority {
    LOW, NORMAL
}
