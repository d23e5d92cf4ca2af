// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.inventory.InventoryClickEvent): only what TacoHub and the console host call.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
    private final int rawSlot;
    private final ClickType click;
    private final int hotbarKey;
    private boolean cancel;

    public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click, int hotbarKey) {
        super(view);
        this.rawSlot = rawSlot;
        this.click = click;
        this.hotbarKey = hotbarKey;
    }

    public HumanEntity getWhoClicked() {
        return transaction.getPlayer();
    }

    public int getRawSlot() {
        return rawSlot;
    }

    /**
     * The slot within the clicked inventory: the raw slot in the top inventory; below it, the player's 27 storage
     * slots come first (9..35) and the hotbar last (0..8).
     */
    public int getSlot() {
        int top = transaction.getTopInventory().getSize();
        if (rawSlot < top) {
            return rawSlot;
        }
        int below = rawSlot - top;
        return below < 27 ? below + 9 : below - 27;
    }

    /** The inventory the raw slot lies in, or null when it lies outside the view. */
    public Inventory getClickedInventory() {
        int top = transaction.getTopInventory().getSize();
        if (rawSlot < 0) {
            return null;
        }
        if (rawSlot < top) {
            return transaction.getTopInventory();
        }
        return rawSlot < top + 36 ? transaction.getBottomInventory() : null;
    }

    public ClickType getClick() {
        return click;
    }

    /** The hotbar key 0..8 of a NUMBER_KEY click, else -1. */
    public int getHotbarButton() {
        return hotbarKey;
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
