/*
 * Starts the console server for the tests and captures everything it prints in one buffer. Each
 * call returns only the output printed since the previous call. It also reads and writes files in
 * the plugin's data folder, so tests can prepare or inspect config.yml and data.yml.
 */
package ru.alvonor.wcart;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.ConsoleServer;

/**
 * Runs the console server in the tests' working folder, from an empty plugins folder once per
 * JVM, and gives what each call printed.
 */
class Console {

    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private static ConsoleServer server;

    static {
        // Reverse path order deletes the files before the folders that hold them; the plugins
        // folder itself goes too, and file() creates it again when needed.
        try (Stream<Path> files = Files.walk(Files.createDirectories(Paths.get("plugins")))) {
            files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String start() throws Exception {
        // Output is redirected before the server starts, so the enabling lines are captured as
        // well.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = ConsoleServer.start();
        return take();
    }

    static String run(String... lines) {
        for (String line : lines) server.run(line);
        return take();
    }

    static String stop() {
        server.stop();
        return take();
    }

    static Path file(String name) throws IOException {
        return Files.createDirectories(Paths.get("plugins", "wCart")).resolve(name);
    }

    static String read(String name) throws IOException {
        return new String(Files.readAllBytes(file(name)), StandardCharsets.UTF_8);
    }

    static void write(String name, String text) throws IOException {
        Files.write(file(name), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String take() {
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
        out.reset();
        return text;
    }
}
