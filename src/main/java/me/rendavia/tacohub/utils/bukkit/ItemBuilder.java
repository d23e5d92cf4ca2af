package me.rendavia.tacohub.utils.bukkit;

import java.util.List;

import me.rendavia.tacohub.utils.CC;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds a single item; the name and lore are used as given, so callers translate colour codes first.
 */
public class ItemBuilder {

    public Material material;
    public int data;
    public String name;
    public List<String> lore;

    public ItemBuilder(Material material) {
        this.material = material;
    }

    public ItemBuilder(Material material, byte data) {
        this.material = material;
        this.data = data;
    }

    public ItemBuilder name(String name) {
        this.name = name;
        return this;
    }

    public ItemBuilder lore(List<String> lore) {
        this.lore = lore;
        return this;
    }

    public ItemBuilder data(int data) {
        this.data = data;
        return this;
    }

    /**
     * The item that a file describes under path: material, data, name and lore, with colour codes translated.
     */
    public static ItemStack fromConfig(FileConfiguration config, String path) {
        return new ItemBuilder(Material.valueOf(config.getString(path + ".material")), (byte) config.getInt(path + ".data"))
                .name(CC.translate(config.getString(path + ".name")))
                .lore(CC.translate(config.getStringList(path + ".lore"))).build();
    }

    public ItemStack build() {
        ItemStack item = new ItemStack(material, 1, (short) data);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }
}
