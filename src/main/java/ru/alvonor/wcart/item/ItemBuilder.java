/*
 * Builds an item from one config section: loadItemBuilder reads its material, display name and
 * lore, replaceLore swaps text in the lore, and build writes the name and lore into the stack's
 * meta and returns the stack.
 */
package ru.alvonor.wcart.item;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import ru.alvonor.wcart.utils.Utils;

public class ItemBuilder {

    private ItemStack item;
    private String name;
    private List<String> lore;

    /**
     * Reads "material", "name" and "lore" under path. Name and lore take & colour codes.
     */
    public static ItemBuilder loadItemBuilder(FileConfiguration config, String path) {
        ItemBuilder builder = new ItemBuilder();
        // Material.valueOf throws IllegalArgumentException for a name that is not an exact
        // constant, and NullPointerException when the material key is missing.
        builder.item = new ItemStack(Material.valueOf(config.getString(path + ".material")));
        builder.name = config.getString(path + ".name") != null ? Utils.color(config.getString(path + ".name")) : null;
        builder.lore = Utils.color(config.getStringList(path + ".lore"));
        return builder;
    }

    public ItemBuilder replaceLore(String what, String with) {
        lore = Utils.replaceList(lore, what, with);
        return this;
    }

    public ItemStack build() {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        item.setItemMeta(meta);
        // The same stack object is returned on every call, so a later replaceLore and build also
        // change a stack that was already handed out.
        return item;
    }
}
