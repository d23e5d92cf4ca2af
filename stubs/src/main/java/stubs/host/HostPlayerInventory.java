// Stand-in for a Bukkit 1.8.8 player inventory (implements org.bukkit.inventory.PlayerInventory): 36 slots, the hotbar first; prints what the plug-in sets.
package stubs.host;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HostPlayerInventory extends HostInventory implements PlayerInventory {
    private final HostPlayer player;
    private int heldSlot;

    HostPlayerInventory(HostPlayer player) {
        super(36, "Inventory");
        this.player = player;
    }

    /** Prints "NAME slot N = ITEM". */
    @Override
    public void setItem(int index, ItemStack item) {
        super.setItem(index, item);
        player.server().print(player.getName() + " slot " + index + " = " + HostServer.describe(item));
    }

    /** Prints "NAME inventory cleared". */
    @Override
    public void clear() {
        super.clear();
        player.server().print(player.getName() + " inventory cleared");
    }

    @Override
    public int getHeldItemSlot() {
        return heldSlot;
    }

    @Override
    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("held slot " + slot + " is outside the hotbar");
        }
        heldSlot = slot;
    }

    @Override
    public ItemStack getItemInHand() {
        return getItem(heldSlot);
    }
}
