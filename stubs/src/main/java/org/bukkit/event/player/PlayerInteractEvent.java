// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.player.PlayerInteractEvent): only what TacoHub and the console host call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    private final Action action;
    private final ItemStack item;
    private Result useItemInHand = Result.DEFAULT;
    private Result useClickedBlock = Result.DEFAULT;

    public PlayerInteractEvent(Player who, Action action, ItemStack item) {
        super(who);
        this.action = action;
        this.item = item;
    }

    public Action getAction() {
        return action;
    }

    /** The item in hand, or null when the hand is empty. */
    public ItemStack getItem() {
        return item;
    }

    /** Cancelled means the clicked block is not used. */
    @Override
    public boolean isCancelled() {
        return useClickedBlock == Result.DENY;
    }

    /** Cancelling denies both the block and the item in hand; un-cancelling allows them again by default. */
    @Override
    public void setCancelled(boolean cancel) {
        setUseInteractedBlock(cancel ? Result.DENY : Result.DEFAULT);
        setUseItemInHand(cancel ? Result.DENY : Result.DEFAULT);
    }

    public Result useItemInHand() {
        return useItemInHand;
    }

    public void setUseItemInHand(Result useItemInHand) {
        this.useItemInHand = useItemInHand;
    }

    public Result useInteractedBlock() {
        return useClickedBlock;
    }

    public void setUseInteractedBlock(Result useInteractedBlock) {
        this.useClickedBlock = useInteractedBlock;
    }
}
