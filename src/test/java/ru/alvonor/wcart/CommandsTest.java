/*
 * Drives the wcart command through the console server: from the console, from joined players with
 * chosen permissions, and through tab completion. It checks the printed messages and what the
 * plugin's cart manager holds afterwards. Each assertion reads only what its own Console.run call
 * printed, because Console clears the captured output after each call.
 */
package ru.alvonor.wcart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each test uses players of its own, on one server.
 */
class CommandsTest {

    /**
     * Every plugin message checked here starts with this prefix, which ends by resetting the
     * colour to white.
     */
    private static final String PREFIX = "§8[§6Корзина§8] §f";

    @BeforeAll
    static void start() throws Exception {
        Console.start();
    }

    @Test
    void helpListsWhatTheSenderMayRun() {
        // The console has every permission, so its help also lists the admin lines such as reload.
        String console = Console.run("wcart help");
        assertTrue(console.contains(PREFIX + "§f§oСоздатель плагина"));
        assertTrue(console.contains("§e/wcart §f- открыть свою корзину"));
        assertTrue(console.contains("§e/wcart reload §f- перезагрузить конфигурацию"));

        // Henry names no permission on join, so he has only those the plugin.yml marks default:
        // true, and give must not be listed for him.
        String player = Console.run("join Henry", "as Henry wcart help");
        assertTrue(player.contains("[Henry] " + PREFIX + "§e/wcart §f- открыть свою корзину"));
        assertTrue(player.contains("§e/wcart help §f- список команд"));
        assertFalse(player.contains("wcart give"));
    }

    @Test
    void giveFillsTheCartOnlineOrNot() {
        // Notch never joins, so give must work for an offline player; only the online Steve gets
        // the notice in his chat.
        String out = Console.run("join Steve", "wcart give Steve apple", "wcart give Notch diamond");
        assertTrue(out.contains(PREFIX + "§aПредмет §aЯблоко §aположен в корзину игрока §eSteve§a."));
        assertTrue(out.contains("[Steve] " + PREFIX + "§aВ вашу корзину положен предмет §aЯблоко§a."));
        assertTrue(out.contains("§aПредмет §bАлмаз §aположен в корзину игрока §eNotch§a."));
        // Removing Notch's diamond shows that the offline give really stored it.
        assertTrue(Console.run("wcart remove Notch diamond").contains("§aПредмет убран из корзины."));

        // An item name that is not in the config is refused, so Steve's cart keeps only the one
        // apple.
        assertTrue(Console.run("wcart give Steve pear").contains(PREFIX + "§cТакого предмета нет."));
        assertEquals(1, CartPlugin.getInstance().getCartManager().wrapPlayer("Steve").getItems().size());
    }

    @Test
    void removeTakesOneItemOut() {
        Console.run("wcart give Ann apple", "wcart give Ann apple");
        // Item names match regardless of case, and each remove takes out only one of Ann's two
        // apples, so the third remove finds none.
        assertTrue(Console.run("wcart remove Ann APPLE").contains(PREFIX + "§aПредмет убран из корзины."));
        assertTrue(Console.run("wcart remove Ann apple").contains("§aПредмет убран из корзины."));
        assertTrue(Console.run("wcart remove Ann apple").contains(PREFIX + "§cТакого предмета нет."));
    }

    @Test
    void clearEmptiesTheCart() {
        Console.run("join Clara", "wcart give Clara apple", "wcart give Clara diamond");
        assertTrue(Console.run("wcart clear Clara").contains(PREFIX + "§aКорзина очищена."));
        // After clear, the owner's bare command reports an empty cart instead of opening a window.
        assertTrue(Console.run("as Clara wcart").contains("[Clara] " + PREFIX + "§cВаша корзина пуста."));
    }

    @Test
    void openShowsAnotherCartToPlayersOnly() {
        // Olga gets wcart.open by naming it on join; Paul never joins, so his cart is opened while
        // he is offline.
        Console.run("join Olga wcart.open", "wcart give Paul diamond");
        // The console cannot hold a window, so open is refused for it even though it has every
        // permission.
        assertTrue(Console.run("wcart open Paul").contains(PREFIX + "§cЭта команда доступна только игрокам."));
        assertTrue(Console.run("as Olga wcart open Paul").contains("[Olga] " + PREFIX + "§aОткрыта корзина игрока §ePaul§a."));
        assertTrue(Console.run("inv Olga").startsWith("§8Корзина Paul"));
        // A player with no cart gets the empty message, not an empty window.
        assertTrue(Console.run("as Olga wcart open Nobody").contains("[Olga] " + PREFIX + "§cКорзина этого игрока пуста."));
    }

    @Test
    void bareCommandOpensTheOwnCart() {
        Console.run("join Bob");
        assertTrue(Console.run("as Bob wcart").contains("[Bob] " + PREFIX + "§cВаша корзина пуста."));
        Console.run("wcart give Bob apple", "as Bob wcart");
        assertTrue(Console.run("inv Bob").contains("APPLE §aЯблоко"));
        assertTrue(Console.run("wcart").contains(PREFIX + "§cЭта команда доступна только игрокам."));
    }

    @Test
    void wrongUseIsAnsweredAndChangesNothing() {
        // Missing arguments print the usage line of that subcommand.
        assertTrue(Console.run("wcart give Wade").contains(PREFIX + "§e/wcart give <игрок> <предмет>"));
        assertTrue(Console.run("wcart clear").contains(PREFIX + "§e/wcart clear <игрок>"));
        assertTrue(Console.run("wcart jump").contains(PREFIX + "§cНеизвестная команда."));
        String refused = Console.run("join Wade", "as Wade wcart give Wade apple", "as Wade wcart reload");
        // With limit -1 the split keeps trailing empty pieces, so the piece count minus one is the
        // number of refusals: "a R b R" gives 3 pieces, that is 2 refusals, one for give and one
        // for reload.
        assertEquals(2, refused.split("§cУ вас нет прав на это.", -1).length - 1, refused);
        assertTrue(CartPlugin.getInstance().getCartManager().wrapPlayer("Wade").getItems().isEmpty());
    }

    @Test
    void tabCompletesWhatTheSenderMayUse() {
        Console.run("join Tom", "join Tess", "wcart give Tina diamond");
        // Subcommands match regardless of case; each printed list ends with the newline from
        // print.
        assertEquals("[give]\n", Console.run("tab console wcart G"));
        // Tom has only the default permissions, so help is the only subcommand offered on an empty
        // word.
        assertEquals("[help]\n", Console.run("tab Tom wcart "));
        // Only online players are offered for open, in join order, so the offline Tina is left
        // out.
        assertEquals("[Tom, Tess]\n", Console.run("tab console wcart open T"));
        // Tina never joined and no online name starts with Ti, so this name must come from the
        // plugin itself rather than from the server's online-player fallback.
        assertEquals("[Tina]\n", Console.run("tab console wcart give Ti"));
        assertEquals("[apple]\n", Console.run("tab console wcart give Tom a"));
        // For remove, the offers are what Tina's cart holds.
        assertEquals("[diamond]\n", Console.run("tab console wcart remove Tina "));
    }
}
