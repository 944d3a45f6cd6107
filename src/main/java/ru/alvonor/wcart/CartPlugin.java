/*
 * Plugin entry point. On enable it builds the cart manager, loads saved carts, binds the wcart
 * command and logs a banner; on disable it saves carts. reloadSystem rebuilds items and carts in
 * place.
 */
package ru.alvonor.wcart;

import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.plugin.java.JavaPlugin;

import ru.alvonor.wcart.command.CommandManager;
import ru.alvonor.wcart.utils.Data;
import ru.alvonor.wcart.utils.Logger;
import ru.alvonor.wcart.utils.Tools;

public class CartPlugin extends JavaPlugin {

    private static CartPlugin instance;
    private CartManager cartManager;
    private CommandManager commandManager;

    public CommandManager getCommandManager() {
        return commandManager;
    }

    @Override
    public void onEnable() {
        // Set first, because CartPlayer deserialization and BasketGui reach the manager through
        // getInstance.
        instance = this;
        Tools.setInstance(this);
        // Registration must come before loadPlayers so saved entries can be rebuilt as CartPlayer
        // objects.
        ConfigurationSerialization.registerClass(CartPlayer.class);
        cartManager = new CartManager();
        // Runs after the manager is assigned to the field, since the map constructor of CartPlayer
        // reads it through getCartManager.
        cartManager.loadPlayers();
        commandManager = new CommandManager();
        getCommand("wcart").setExecutor(commandManager);
        getCommand("wcart").setTabCompleter(commandManager);
        Logger.empty("");
        Logger.empty("&e| &cwCart &f- Версия: &c" + getDescription().getVersion());
        Logger.empty("&e| &fСоздатель плагина &bPluginAuthor &f- &aprofile.example/author");
        Logger.empty("");
    }

    public static CartPlugin getInstance() {
        return instance;
    }

    @Override
    public void onDisable() {
        cartManager.savePlayers();
    }

    public CartManager getCartManager() {
        return cartManager;
    }

    public void reloadSystem() {
        // Carts are saved first, then items are rebuilt from config and data.yml is read again, so
        // saved names resolve against the new item set.
        cartManager.savePlayers();
        cartManager = new CartManager();
        Data.reloadData();
        cartManager.loadPlayers();
    }
}
