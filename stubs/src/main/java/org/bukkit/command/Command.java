// Stand-in for the Minecraft server's API.
package org.bukkit.command;

public abstract class Command {
}
