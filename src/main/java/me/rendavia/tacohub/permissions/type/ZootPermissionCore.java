package me.rendavia.tacohub.permissions.type;

import com.minexd.zoot.profile.Profile;

import me.rendavia.tacohub.permissions.PermissionCore;

import org.bukkit.entity.Player;

public class ZootPermissionCore implements PermissionCore {

    @Override
    public String getRankColor(Player player) {
        // Reads the rank of the active grant and returns the colour's code.
        return Profile.getByUuid(player.getUniqueId()).getActiveGrant().getRank().getColor().toString();
    }

    @Override
    public String getRank(final Player player) {
        return Profile.getByUuid(player.getUniqueId()).getActiveGrant().getRank().getDisplayName();
    }
}
