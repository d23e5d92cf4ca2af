/*
 * Reads both values from the player's profile, which the API's profile handler finds by UUID.
 */
package me.rendavia.tacohub.permissions.type;

import me.rendavia.tacohub.permissions.PermissionCore;

import mx.fxmxgragfx.api.API;
import mx.fxmxgragfx.core.profile.BukkitProfile;

import org.bukkit.entity.Player;

public class TrainingPermissionCore implements PermissionCore {

    @Override
    public String getRankColor(final Player player) {
        return ((BukkitProfile) API.getInstance().getProfileHandler().getByUUID(player.getUniqueId())).getRank().getGameColor();
    }

    @Override
    public String getRank(final Player player) {
        return ((BukkitProfile) API.getInstance().getProfileHandler().getByUUID(player.getUniqueId())).getRank().getDisplayName();
    }
}
