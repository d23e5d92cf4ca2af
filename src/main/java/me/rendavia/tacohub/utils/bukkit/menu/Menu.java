package me.rendavia.tacohub.utils.bukkit.menu;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * An inventory menu of buttons. openMenu remembers which menu each player has open, so MenuListener can hand a click
 * to the button in that slot.
 */
public abstract class Menu {

    public static Map<UUID, Menu> openMenus = new HashMap<>();

    public Map<Integer, Button> buttons = new HashMap<>();

    public abstract String getTitle(Player player);

    public abstract Map<Integer, Button> getButtons(Player player);

    public abstract int size();

    public abstract boolean usePlaceholder();

    public abstract ItemStack getPlaceholderItem(Player player);

    public void openMenu(Player player) {
        buttons = getButtons(player);
        Inventory inventory = Bukkit.createInventory(null, size(), getTitle(player));
        for (int slot = 0; slot < size(); slot++) {
            Button button = buttons.get(slot);
            if (button != null) {
                inventory.setItem(slot, button.getItem(player));
            } else if (usePlaceholder()) {
                inventory.setItem(slot, getPlaceholderItem(player));
            }
        }
        player.openInventory(inventory);
        openMenus.put(player.getUniqueId(), this);
    }

    /**
     * Only the type of ServerSelectorMenu's unread menuListener field; what it held is not in this code.
     */
    public static class Listener {
    }
}
