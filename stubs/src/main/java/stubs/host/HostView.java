// Stand-in for a Bukkit 1.8.8 inventory view (extends org.bukkit.inventory.InventoryView): an open inventory above the player's own.
package stubs.host;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class HostView extends InventoryView {
    private final HostPlayer player;
    private final Inventory top;

    HostView(HostPlayer player, Inventory top) {
        this.player = player;
        this.top = top;
    }

    @Override
    public Inventory getTopInventory() {
        return top;
    }

    @Override
    public Inventory getBottomInventory() {
        return player.getInventory();
    }

    @Override
    public HumanEntity getPlayer() {
        return player;
    }
}
