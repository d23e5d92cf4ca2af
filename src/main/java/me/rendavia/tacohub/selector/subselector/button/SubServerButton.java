/*
 * A menu button for one sub-server under a server in subselector.yml; its item comes from
 * servers.<server>.<button>, and a click queues the player for the sub-server key.
 */
package me.rendavia.tacohub.selector.subselector.button;

import me.rendavia.tacohub.TacoHub;
import me.rendavia.tacohub.utils.bukkit.ItemBuilder;
import me.rendavia.tacohub.utils.bukkit.menu.Button;
import me.rendavia.tacohub.utils.files.menus.SubSelectorFile;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * One sub-server of a server's sub-selector in subselector.yml, named by its key: a click queues for it.
 */
public class SubServerButton extends Button {

    public FileConfiguration config = SubSelectorFile.getConfig();
    public String server;
    public String button;

    public SubServerButton(String server, String button) {
        this.server = server;
        this.button = button;
    }

    @Override
    public ItemStack getItem(Player player) {
        // For server practice and button practice-eu, the path is servers.practice.practice-eu.
        return ItemBuilder.fromConfig(config, "servers." + server + "." + button);
    }

    @Override
    public void click(Player player, int slot, ClickType clickType, int hotbarButton) {
        // Only the sub-server key is sent; the parent server key is used just to build the item
        // path.
        TacoHub.getInstance().getQueueManager().sendPlayer(player, button);
    }
}
