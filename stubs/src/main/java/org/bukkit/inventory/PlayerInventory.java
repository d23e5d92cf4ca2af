// Stand-in for the Bukkit 1.8.8 API (org.bukkit.inventory.PlayerInventory): only what TacoHub and the console host call.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    int getHeldItemSlot();

    void setHeldItemSlot(int slot);

    ItemStack getItemInHand();
}
