// Stand-in for a Bukkit 1.8.8 inventory (implements org.bukkit.inventory.Inventory): a titled row of slots.
package stubs.host;

import java.util.Arrays;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * setItem stores a copy, but getItem and getContents return the stored stacks, so editing them
 * changes the slots.
 */
public class HostInventory implements Inventory {
    private final String title;
    private final ItemStack[] items;

    HostInventory(int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null ? null : item.clone();
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
    }

    @Override
    public ItemStack[] getContents() {
        return items.clone();
    }
}
