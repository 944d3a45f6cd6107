/*
 * Checks the order in which plugins are enabled, that the default config is written, and that
 * stopping writes data.yml.
 */
package ru.alvonor.wcart;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startsAfterSmartInvsAndSavesOnStop() throws Exception {
        String start = Console.start();
        assertTrue(start.indexOf("Enabling SmartInvs") < start.indexOf("Enabling wCart v1.0"), start);
        assertTrue(start.contains("§e| §cwCart §f- Версия: §c1.0"), start);
        assertTrue(Console.read("config.yml").contains("items:"));

        assertTrue(Console.run("wcart help").contains("§e/wcart give <игрок> <предмет> §f- положить предмет в корзину"));

        // Deleting data.yml first shows that stop writes the file anew rather than leaving an old
        // copy.
        Files.delete(Console.file("data.yml"));
        Console.stop();
        assertTrue(Files.exists(Console.file("data.yml")));
    }
}
