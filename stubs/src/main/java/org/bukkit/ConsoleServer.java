// Stand-in for the Minecraft server's API: the host. A console server that enables the plugins on
// its class path, runs each typed line and prints whatever reaches the console or a player.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements PluginManager, BukkitScheduler {
    final Map<String, Player> players = new LinkedHashMap<>();
    final CommandSender console = new CommandSender() {
        public String getName() {
            return "CONSOLE";
        }

        public void sendMessage(String message) {
            print(message);
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Set<String> defaultPermissions = new HashSet<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        ConsoleServer server = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            server.run(line);
        }
        server.stop();
    }

    /**
     * Loads each plugin whose plugin.yml is on the class path, with its data folder plugins/NAME
     * in the working folder, and enables them in depend order.
     */
    @SuppressWarnings("unchecked")
    public static ConsoleServer start() throws Exception {
        ConsoleServer server = new ConsoleServer();
        Bukkit.server = server;
        Map<JavaPlugin, List<String>> loaded = new LinkedHashMap<>();
        // Plugins come from plugin.yml files on the class path, not from jars in the plugins
        // folder as on a real server.
        for (URL url : Collections.list(ConsoleServer.class.getClassLoader().getResources("plugin.yml"))) {
            Map<String, Object> yml;
            try (InputStream in = url.openStream()) {
                yml = new Yaml().load(in);
            }
            Map<String, PluginCommand> own = new HashMap<>();
            ((Map<String, Map<String, Object>>) yml.getOrDefault("commands", new HashMap<>())).forEach((label, command) -> {
                own.put(label, new PluginCommand(command == null ? null : (String) command.get("usage")));
                server.commands.put(label.toLowerCase(), own.get(label));
            });
            ((Map<String, Map<String, Object>>) yml.getOrDefault("permissions", new HashMap<>())).forEach((permission, values) -> {
                if (values != null && Boolean.TRUE.equals(values.get("default"))) server.defaultPermissions.add(permission);
            });
            String name = (String) yml.get("name");
            JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
            plugin.init(new PluginDescriptionFile(name, String.valueOf(yml.get("version"))), new File("plugins", name), url, own);
            loaded.put(plugin, (List<String>) yml.getOrDefault("depend", new ArrayList<>()));
        }
        while (!loaded.isEmpty()) {
            List<String> enabled = server.plugins.stream().map(JavaPlugin::getName).collect(Collectors.toList());
            JavaPlugin plugin = loaded.keySet().stream().filter(p -> enabled.containsAll(loaded.get(p))).findFirst()
                    .orElseThrow(() -> new IllegalStateException("Missing dependency: " + loaded.values()));
            loaded.remove(plugin);
            server.print("[" + plugin.getName() + "] Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
            plugin.onEnable();
            server.plugins.add(plugin);
        }
        return server;
    }

    /**
     * Disables the plugins in the reverse order of enabling.
     */
    public void stop() {
        Collections.reverse(plugins);
        for (JavaPlugin plugin : plugins) {
            print("[" + plugin.getName() + "] Disabling " + plugin.getName());
            plugin.onDisable();
            callEvent(new PluginDisableEvent());
        }
        plugins.clear();
    }

    /**
     * Runs one console line, then a tick passes. Beside the plugins' commands it takes
     * "join NAME [op | PERMISSION...]", "as NAME LINE", "tab NAME|console TEXT", "inv NAME" and
     * "click NAME SLOT".
     */
    public void run(String line) {
        String[] words = line.split(" ", 3);
        Player player = words.length > 1 ? players.get(words[1].toLowerCase()) : null;
        try {
            switch (words[0]) {
                case "join":
                    players.put(words[1].toLowerCase(), new OnlinePlayer(words[1], Arrays.asList(line.split(" "))));
                    print(words[1] + " joined the game");
                    break;
                case "as":
                    dispatchCommand(player, words[2]);
                    break;
                case "tab":
                    print(String.valueOf(tabComplete(words[1].equals("console") ? console : player, words[2])));
                    break;
                case "inv":
                    printWindow(player);
                    break;
                case "click":
                    // Every click is sent as a pick-up-all action on the slot, whatever kind of
                    // click a player would make.
                    callEvent(new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(words[2]), InventoryAction.PICKUP_ALL));
                    break;
                default:
                    if (!line.isEmpty()) dispatchCommand(console, line);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Scheduled tasks advance by one tick per console line, not on a clock as on a real
        // server.
        tick();
    }

    /**
     * A label that no plugin registered is one of the game's own commands, which are only printed.
     */
    boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ");
        PluginCommand command = commands.get(args[0].toLowerCase());
        if (command == null) {
            // A game command such as /give is only printed here and does nothing, unlike on a real
            // server.
            print(sender.getName() + " issued server command: /" + commandLine);
            return false;
        }
        return command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
    }

    /**
     * Where the command offers nothing (null), the online players whose names start with the last
     * word are offered.
     */
    private List<String> tabComplete(CommandSender sender, String text) {
        String[] args = text.split(" ", -1);
        PluginCommand command = commands.get(args[0].toLowerCase());
        List<String> offers = command == null ? null : command.tabComplete(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
        if (offers != null) return offers;
        String last = args[args.length - 1].toLowerCase();
        return players.values().stream().map(Player::getName).filter(name -> name.toLowerCase().startsWith(last)).collect(Collectors.toList());
    }

    private void printWindow(Player player) {
        if (player.getOpenInventory() == null) {
            print(player.getName() + " has no window open");
            return;
        }
        Inventory window = player.getOpenInventory().getTopInventory();
        print(((Window) window).title);
        for (int slot = 0; slot < window.getSize(); slot++) {
            ItemStack item = window.getItem(slot);
            if (item == null) continue;
            ItemMeta meta = item.getItemMeta();
            print(slot + ": " + item.getType() + (meta.hasDisplayName() ? " " + meta.getDisplayName() : "")
                    + (meta.getLore() != null ? " " + meta.getLore() : ""));
        }
    }

    /**
     * Calls each handler that takes this kind of event, in the order of their priorities.
     */
    void callEvent(Event event) {
        // No handler is skipped for a cancelled event in this stub, unlike Bukkit, which skips
        // handlers marked ignoreCancelled.
        for (Map.Entry<Listener, Method> handler : new ArrayList<>(handlers)) {
            if (!handler.getValue().getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.getValue().invoke(handler.getKey(), event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only methods declared on the listener's own class are found, whereas Bukkit also picks
        // up public handler methods that the class inherits.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                handlers.add(new AbstractMap.SimpleEntry<>(listener, method));
            }
        }
        handlers.sort(Comparator.comparing(handler -> handler.getValue().getAnnotation(EventHandler.class).priority()));
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskTimer(plugin, task, 1, -1);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        Task scheduled = new Task(task, tick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    private void tick() {
        tick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.next > tick) continue;
            if (task.period < 0) tasks.remove(task);
            else task.next = tick + Math.max(1, task.period);
            task.runnable.run();
        }
    }

    void print(String line) {
        System.out.println(line);
    }

    /**
     * A negative period runs the task once.
     */
    private static class Task implements BukkitTask {
        final Runnable runnable;
        final long period;
        long next;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    static class Window implements Inventory {
        final String title;
        private final ItemStack[] items;

        Window(int size, String title) {
            this.title = title;
            items = new ItemStack[size];
        }

        public int getSize() {
            return items.length;
        }

        public ItemStack getItem(int index) {
            return items[index];
        }

        public void setItem(int index, ItemStack item) {
            items[index] = item;
        }

        public void clear() {
            Arrays.fill(items, null);
        }
    }

    /**
     * Has the permissions that join gave, all of them when op, and those that a plugin.yml
     * declares "default: true".
     */
    private class OnlinePlayer implements Player {
        private final String name;
        private final List<String> permissions;
        private InventoryView view;

        OnlinePlayer(String name, List<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        public String getName() {
            return name;
        }

        public void sendMessage(String message) {
            print("[" + name + "] " + message);
        }

        public boolean hasPermission(String permission) {
            return permissions.contains("op") || permissions.contains(permission) || defaultPermissions.contains(permission);
        }

        /**
         * The fade and stay timings are ignored, and the title is printed as a chat line to the
         * player.
         */
        public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
            sendMessage("title: " + title + (subtitle.isEmpty() ? "" : " / " + subtitle));
        }

        public Spigot spigot() {
            return new Spigot() {
                public void sendMessage(ChatMessageType position, BaseComponent... components) {
                    OnlinePlayer.this.sendMessage(position.name().toLowerCase().replace("_", "") + ": " + BaseComponent.toLegacyText(components));
                }
            };
        }

        public InventoryView getOpenInventory() {
            return view;
        }

        public InventoryView openInventory(Inventory inventory) {
            closeInventory();
            view = new InventoryView(inventory, this);
            callEvent(new InventoryOpenEvent(view));
            return view;
        }

        public void closeInventory() {
            if (view != null) callEvent(new InventoryCloseEvent(view));
            view = null;
        }

        /**
         * The body is empty here, whereas on a real server this call resends the player's
         * inventory to the client.
         */
        public void updateInventory() {
        }
    }
}
