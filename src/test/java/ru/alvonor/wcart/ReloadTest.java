/*
 * Edits config.yml on disk while the server runs, then checks that wcart reload makes an item
 * already in a cart use the new window title and take message.
 */
package ru.alvonor.wcart;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ReloadTest {

    @Test
    void reloadResolvesTheCartsAgainstTheEditedConfig() throws Exception {
        Console.start();
        Console.run("join Steve", "wcart give Steve apple");
        // These texts must match the default config exactly; otherwise replace leaves the file
        // unchanged and the later checks fail.
        Console.write("config.yml", Console.read("config.yml").replace("&aВы забрали яблоки из корзины.", "&aЯблоки ваши!")
                .replace("&8Корзина %player%", "&8Корзина игрока %player%"));

        assertTrue(Console.run("wcart reload").contains("§8[§6Корзина§8] §f§aКонфигурация перезагружена."));
        Console.run("as Steve wcart");
        String window = Console.run("inv Steve");
        assertTrue(window.startsWith("§8Корзина игрока Steve\n") && window.contains("\n10: APPLE"), window);
        assertTrue(Console.run("click Steve 10").contains("[Steve] §aЯблоки ваши!\n"));
    }
}
