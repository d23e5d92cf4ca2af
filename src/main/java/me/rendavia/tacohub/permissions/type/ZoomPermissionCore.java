/*
 * Passes the Player object straight to static ZoomAPI calls for the rank colour and rank name,
 * with no UUID lookup here.
 */
package me.rendavia.tacohub.permissions.type;

import club.frozed.core.ZoomAPI;

import me.rendavia.tacohub.permissions.PermissionCore;

import org.bukkit.entity.Player;

public class ZoomPermissionCore implements PermissionCore {

    @Override
    public String getRankColor(final Player player) {
        return ZoomAPI.getRankColor(player);
    }

    @Override
    public String getRank(final Player player) {
        return ZoomAPI.getRankName(player);
    }
}
