/*
 * Shows coloured text in a player's action bar by turning the legacy colour codes into chat
 * components.
 */
package ru.alvonor.wcart.utils;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class ActionBar {

    public static void sendActionBar(Player player, String text) {
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(Utils.color(text)));
    }
}
