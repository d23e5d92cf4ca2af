// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.HumanEntity): only what TacoHub and the console host call.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Is a CommandSender here; in Bukkit 1.8.8 only Player adds that.
 */
public interface HumanEntity extends LivingEntity, CommandSender, InventoryHolder {
    @Override
    PlayerInventory getInventory();

    ItemStack getItemInHand();

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    InventoryView openInventory(Inventory inventory);

    InventoryView getOpenInventory();

    void closeInventory();
}
