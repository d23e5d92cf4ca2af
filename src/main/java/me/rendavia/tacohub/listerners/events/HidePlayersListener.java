/*
 * Hides or shows every other online player for whoever right-clicks the configured hide item. The
 * current state of each player is kept in a static set keyed by UUID. hideJoin puts the item in
 * its configured slot when the feature is enabled.
 */
package me.rendavia.tacohub.listerners.events;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import me.rendavia.tacohub.utils.bukkit.ItemBuilder;
import me.rendavia.tacohub.utils.files.features.HotbarFile;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The hide-players item of hotbar.yml: right-clicking it hides the other online players, and again shows them.
 */
public class HidePlayersListener implements Listener {

    /**
     * Membership means the player currently has the others hidden.
     */
    public static Set<UUID> hiding = new HashSet<>();

    public void hideJoin(Player player) {
        // Does nothing when hide-players.enabled is false.
        if (HotbarFile.getConfig().getBoolean("hide-players.enabled")) {
            player.getInventory().setItem(HotbarFile.getConfig().getInt("hide-players.slot"),
                    ItemBuilder.fromConfig(HotbarFile.getConfig(), "hide-players"));
            player.updateInventory();
        }
    }

    @EventHandler
    public void onHide(PlayerInteractEvent event) {
        // Left clicks and physical actions pass through untouched.
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        ItemStack item = event.getItem();
        // An item without meta or a display name cannot be the hide item, so it is rejected before
        // the config item is built.
        if (item == null || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) return;
        ItemStack hideItem = ItemBuilder.fromConfig(HotbarFile.getConfig(), "hide-players");
        // The item counts only when both its material and its display name match a freshly built
        // config item.
        if (item.getType() != hideItem.getType()
                || !item.getItemMeta().getDisplayName().equals(hideItem.getItemMeta().getDisplayName())) return;
        event.setCancelled(true);
        Player player = event.getPlayer();
        // add returns true only when the UUID was absent, so one call both tests and sets; on
        // false the entry is removed, which toggles back to shown.
        boolean hide = hiding.add(player.getUniqueId());
        if (!hide) hiding.remove(player.getUniqueId());
        for (Player other : Bukkit.getOnlinePlayers()) {
            // Skips the player themself.
            if (other == player) continue;
            if (hide) player.hidePlayer(other);
            else player.showPlayer(other);
        }
    }
}
