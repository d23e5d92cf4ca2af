// Stand-in for the Bukkit 1.8.8 API (org.bukkit.inventory.InventoryHolder): only what TacoHub and the console host call.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
