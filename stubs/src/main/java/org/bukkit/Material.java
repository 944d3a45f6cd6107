// Stand-in for the Minecraft server's API.
package org.bukkit;

public enum Material {
    AIR, APPLE, ARROW, BOOK, DIAMOND, GRAY_STAINED_GLASS_PANE
}
