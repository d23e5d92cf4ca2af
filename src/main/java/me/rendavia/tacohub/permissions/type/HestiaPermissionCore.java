/*
 * Delegates rank and colour lookups, both keyed by the player's UUID, to the HestiaAPI instance.
 */
package me.rendavia.tacohub.permissions.type;

import me.rendavia.tacohub.permissions.PermissionCore;
import me.quartz.hestia.HestiaAPI;

import org.bukkit.entity.Player;

public class HestiaPermissionCore implements PermissionCore {

    @Override
    public String getRank(final Player player) {
        return HestiaAPI.instance.getRank(player.getUniqueId());
    }

    @Override
    public String getRankColor(final Player player) {
        return HestiaAPI.instance.getRankColor(player.getUniqueId()).toString();
    }
}
