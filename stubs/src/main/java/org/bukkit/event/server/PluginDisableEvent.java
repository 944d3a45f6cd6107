// Stand-in for the Minecraft server's API.
package org.bukkit.event.server;

import org.bukkit.event.Event;

/**
 * Fired after a plugin is disabled.
 */
public class PluginDisableEvent extends Event {
}
