package me.rendavia.tacohub.utils.bukkit.menu;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * One slot of a Menu: the item it shows and what a click on it does.
 */
public abstract class Button {

    public abstract ItemStack getItem(Player player);

    public abstract void click(Player player, int slot, ClickType clickType, int hotbarButton);
}
