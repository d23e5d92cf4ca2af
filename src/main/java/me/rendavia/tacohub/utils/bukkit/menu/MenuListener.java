package me.rendavia.tacohub.utils.bukkit.menu;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * A click in an open menu never moves an item: it is cancelled and handed to the button in that slot.
 */
public class MenuListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        Menu menu = Menu.openMenus.get(event.getWhoClicked().getUniqueId());
        if (menu == null) return;
        event.setCancelled(true);
        Button button = menu.buttons.get(event.getRawSlot());
        if (button == null) return;
        button.click((Player) event.getWhoClicked(), event.getSlot(), event.getClick(), event.getHotbarButton());
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        Menu.openMenus.remove(event.getPlayer().getUniqueId());
    }
}
