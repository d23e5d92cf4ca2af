/*
 * A menu button for one hub key of hubselector.yml: getItem builds its item from hubs.<key>, and
 * click sends the player through BungeeUtils to the server with that same key.
 */
package me.rendavia.tacohub.selector.button;

import me.rendavia.tacohub.utils.bukkit.ItemBuilder;
import me.rendavia.tacohub.utils.bukkit.menu.Button;
import me.rendavia.tacohub.utils.bungee.BungeeUtils;
import me.rendavia.tacohub.utils.files.menus.HubSelectorFile;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * A hub of hubselector.yml, named by its key: a click sends the player there through the proxy.
 */
public class HubButton extends Button {

    public FileConfiguration config = HubSelectorFile.getConfig();
    public String hub;

    public HubButton(String hub) {
        this.hub = hub;
    }

    @Override
    public ItemStack getItem(Player player) {
        // For the key lobby1 the path is hubs.lobby1, under which material, data, name and lore
        // are read.
        return ItemBuilder.fromConfig(config, "hubs." + hub);
    }

    @Override
    public void click(Player player, int slot, ClickType clickType, int hotbarButton) {
        // The hub key itself is passed as the target server name.
        BungeeUtils.sendToServer(player, hub);
    }
}
