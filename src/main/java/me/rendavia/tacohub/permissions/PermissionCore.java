/*
 * Rank lookup contract: implementations return a player's rank name and a colour string.
 */
package me.rendavia.tacohub.permissions;

import org.bukkit.entity.Player;

public interface PermissionCore {

    String getRankColor(Player player);

    String getRank(Player player);
}
