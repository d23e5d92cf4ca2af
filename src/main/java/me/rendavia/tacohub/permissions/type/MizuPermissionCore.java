/*
 * Answers rank queries through MizuAPI by UUID, but colour is resolved from the rank name rather
 * than from the player.
 */
package me.rendavia.tacohub.permissions.type;

import com.broustudio.MizuAPI.MizuAPI;

import me.rendavia.tacohub.permissions.PermissionCore;

import org.bukkit.entity.Player;

public class MizuPermissionCore implements PermissionCore {

    @Override
    public String getRank(final Player player) {
        String rank = MizuAPI.getAPI().getRank(player.getUniqueId());
        return rank;
    }

    @Override
    public String getRankColor(final Player player) {
        String color = MizuAPI.getAPI().getRankColor(MizuAPI.getAPI().getRank(player.getUniqueId()));
        return color;
    }
}
