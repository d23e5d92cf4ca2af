package me.rendavia.tacohub.permissions.type;

import club.frozed.core.ZoomAPI;

import me.rendavia.tacohub.permissions.PermissionCore;

import org.bukkit.entity.Player;

public class ZoomPermissionCore implements PermissionCore {

    @Override
    public String getRankColor(final Player player) {
        // Always returns null, so callers must handle a missing colour for this core.
        return null;
    }

    @Override
    public String getRank(final Player player) {
        return ZoomAPI.getRankName(player);
    }
}
