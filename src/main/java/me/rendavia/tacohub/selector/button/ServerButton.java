/*
 * A menu button for one server key of serverselector.yml. Its item comes from servers.<key>. A
 * click either opens that server's sub-selector or asks the queue manager to send the player
 * there.
 */
package me.rendavia.tacohub.selector.button;

import me.rendavia.tacohub.TacoHub;
import me.rendavia.tacohub.selector.subselector.menu.SubSelectorMenu;
import me.rendavia.tacohub.utils.bukkit.ItemBuilder;
import me.rendavia.tacohub.utils.bukkit.menu.Button;
import me.rendavia.tacohub.utils.files.menus.ServerSelectorFile;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * A server of serverselector.yml, named by its key: a click queues for it, or opens its sub-selector.
 */
public class ServerButton extends Button {

    public FileConfiguration config = ServerSelectorFile.getConfig();
    public String server;

    public ServerButton(String server) {
        this.server = server;
    }

    @Override
    public ItemStack getItem(Player player) {
        return ItemBuilder.fromConfig(config, "servers." + server);
    }

    @Override
    public void click(Player player, int slot, ClickType clickType, int hotbarButton) {
        // When servers.<key>.sub-selector is true the sub-menu opens and nothing is queued; a
        // missing key reads as false, so the player is queued.
        if (config.getBoolean("servers." + server + ".sub-selector")) {
            new SubSelectorMenu(server).openMenu(player);
            return;
        }
        // The key itself is passed as the target server name.
        TacoHub.getInstance().getQueueManager().sendPlayer(player, server);
    }
}
