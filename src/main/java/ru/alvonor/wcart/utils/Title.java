package ru.alvonor.wcart.utils;

import org.bukkit.entity.Player;

public class Title {

    /**
     * The coloured text is shown as the title, with an empty subtitle and the server's usual
     * timings.
     */
    public static void sendTitle(Player player, String text) {
        player.sendTitle(Utils.color(text), "", 10, 70, 20);
    }
}
