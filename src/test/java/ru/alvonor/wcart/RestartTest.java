/*
 * Checks that carts are read from data.yml when the server starts and written back when it stops.
 */
package ru.alvonor.wcart;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RestartTest {

    @Test
    void cartsAreReadAtStartAndWrittenAtStop() throws Exception {
        // "pear" is no longer in the config, so it is left out of the cart.
        Console.write("data.yml", "players:\n- ==: ru.alvonor.wcart.CartPlayer\n  player: Steve\n  items:\n  - apple\n  - pear\n  - diamond\n");
        Console.start();
        String window = Console.run("join Steve", "as Steve wcart", "inv Steve");
        assertTrue(window.contains("\n10: APPLE §aЯблоко [§7Нажмите, чтобы забрать]\n11: DIAMOND §bАлмаз\n"), window);

        // Alex's cart is filled and then cleared before the stop, so the written file must not
        // mention Alex at all.
        Console.run("wcart give Steve diamond", "wcart give Alex apple", "wcart clear Alex");
        Console.stop();
        String data = Console.read("data.yml");
        assertTrue(data.startsWith("players:\n- ==: ru.alvonor.wcart.CartPlayer\n"), data);
        // The dropped pear is not written back, and the new diamond follows the items that were
        // loaded.
        assertTrue(data.contains("  items:\n  - apple\n  - diamond\n  - diamond\n") && data.contains("  player: Steve\n"));
        assertFalse(data.contains("Alex"));
    }
}
