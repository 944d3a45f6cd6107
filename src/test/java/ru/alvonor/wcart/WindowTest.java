/*
 * Opens cart windows and inspects them with inv, which prints each filled slot as its number,
 * material, name and lore. It then clicks slots to check taking items, the permission needed to
 * take from another player's cart, and paging. Items sit inside a border, 28 to a page, in slots
 * 10-16, 19-25, 28-34 and 37-43.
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
class WindowTest {

    @BeforeAll
    static void start() throws Exception {
        Console.start();
    }

    private static int cartSize(String player) {
        return CartPlugin.getInstance().getCartManager().wrapPlayer(player).getItems().size();
    }

    @Test
    void showsTheCartInsideTheBorder() {
        Console.run("join Steve", "wcart give Steve apple", "wcart give Steve diamond", "as Steve wcart");
        String window = Console.run("inv Steve");
        assertTrue(window.startsWith("§8Корзина Steve\n0: GRAY_STAINED_GLASS_PANE  \n"), window);
        // The book in slot 4 shows the owner, the page and the item count.
        assertTrue(window.contains("\n4: BOOK §6Корзина [§7Игрок: §fSteve, §7Страница: §f1§7 из §f1, §7Предметов: §f2]\n"));
        // Items fill from slot 10 in the order they were given.
        assertTrue(window.contains("\n10: APPLE §aЯблоко [§7Нажмите, чтобы забрать]\n11: DIAMOND §bАлмаз\n"));
        assertTrue(window.contains("\n17: GRAY_STAINED_GLASS_PANE  \n18: ARROW §aПредыдущая страница\n26: ARROW §aСледующая страница\n"
                + "27: ARROW §aПредыдущая страница\n35: ARROW §aСледующая страница\n36: GRAY_STAINED_GLASS_PANE"));
        // The 29 lines are the title plus 28 filled slots; 2 items, the book and 4 arrows take 7
        // of them, so 21 slots hold border panes.
        assertEquals(29, window.split("\n").length);
    }

    @Test
    void theOwnerTakesAnItem() {
        Console.run("join Olaf", "wcart give Olaf diamond", "wcart give Olaf apple", "as Olaf wcart");
        String out = Console.run("click Olaf 10");
        // The diamond was given first, so it is in slot 10; taking it runs its configured
        // commands, which this server only prints, then sends the message, title and action bar.
        assertTrue(out.contains("CONSOLE issued server command: /give Olaf diamond 1\nCONSOLE issued server command: /say Olaf получил алмаз\n"), out);
        assertTrue(out.contains("[Olaf] §aВы забрали алмаз!\n[Olaf] title: §bАлмаз\n[Olaf] actionbar: §eПредмет выдан\n"));
        String window = Console.run("inv Olaf");
        // The window is redrawn at once, with the apple moved up to slot 10.
        assertTrue(window.contains("\n10: APPLE") && window.contains("Предметов: §f1]"), window);
        assertFalse(window.contains("DIAMOND"));
        assertEquals(1, cartSize("Olaf"));
    }

    @Test
    void anotherPlayerTakesOnlyWithTheChangePermission() {
        Console.run("join Vera wcart.open", "join Max wcart.open wcart.open.change", "wcart give Ivan apple", "wcart give Ivan apple");
        Console.run("as Vera wcart open Ivan");
        // Without wcart.open.change, the click only prints the refusal, and Ivan keeps both
        // apples.
        assertEquals("[Vera] §8[§6Корзина§8] §f§cВы не можете забирать предметы из чужой корзины.\n", Console.run("click Vera 10"));
        assertEquals(2, cartSize("Ivan"));

        Console.run("as Max wcart open Ivan");
        // The give names the cart's owner, Ivan, not Max who clicked.
        assertTrue(Console.run("click Max 10").contains("CONSOLE issued server command: /give Ivan apple 16\n[Max] §aВы забрали яблоки"));
        assertEquals(1, cartSize("Ivan"));

        // Ivan takes the last apple while Max's window still shows it: Max's click gives nothing.
        Console.run("join Ivan", "as Ivan wcart", "click Ivan 10");
        assertFalse(Console.run("click Max 10").contains("/give Ivan apple"));
    }

    @Test
    void arrowsMoveBetweenPagesAndTakingTheLastOfAPageStepsBack() {
        Console.run("join Paula");
        // 29 apples and a diamond make 30 items; page one holds 28 apples and ends at slot 43, so
        // the 29th apple and the diamond go to page two.
        for (int i = 0; i < 29; i++) Console.run("wcart give Paula apple");
        Console.run("wcart give Paula diamond", "as Paula wcart");
        String first = Console.run("inv Paula");
        assertTrue(first.contains("§7Страница: §f1§7 из §f2, §7Предметов: §f30]\n"), first);
        assertTrue(first.contains("\n43: APPLE") && !first.contains("DIAMOND"));

        // Slot 26 is the next-page arrow; page two shows the 29th apple in slot 10 and the diamond
        // in slot 11.
        String second = Console.run("click Paula 26", "inv Paula");
        assertTrue(second.contains("§7Страница: §f2§7 из §f2, §7Предметов: §f30]\n"), second);
        assertTrue(second.contains("\n10: APPLE §aЯблоко [§7Нажмите, чтобы забрать]\n11: DIAMOND §bАлмаз\n17: "));
        assertTrue(Console.run("click Paula 18", "inv Paula").contains("§7Страница: §f1§7 из §f2"));

        // Slot 35 moves to page two again, and taking the diamond from slot 11 leaves 29 items,
        // still on two pages.
        Console.run("click Paula 35", "click Paula 11");
        assertTrue(Console.run("inv Paula").contains("§7Страница: §f2§7 из §f2, §7Предметов: §f29]\n"));
        // Taking the last item on page two leaves 28 items, which fit on one page, so the window
        // steps back to page 1 of 1.
        Console.run("click Paula 10");
        assertTrue(Console.run("inv Paula").contains("§7Страница: §f1§7 из §f1, §7Предметов: §f28]\n"));
    }
}
