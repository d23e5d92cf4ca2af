/*
 * Adapts the AquaCoreAPI singleton to PermissionCore, looking up the player's rank by UUID again
 * on every call.
 */
package me.rendavia.tacohub.permissions.type;

import me.activated.core.plugin.AquaCoreAPI;
import me.rendavia.tacohub.permissions.PermissionCore;

import org.bukkit.entity.Player;

public class AquaCorePermissionCore implements PermissionCore {

    @Override
    public String getRank(final Player player) {
        return AquaCoreAPI.INSTANCE.getPlayerRank(player.getUniqueId()).getName();
    }

    @Override
    public String getRankColor(final Player player) {
        return AquaCoreAPI.INSTANCE.getPlayerRank(player.getUniqueId()).getDisplayName();
    }
}
