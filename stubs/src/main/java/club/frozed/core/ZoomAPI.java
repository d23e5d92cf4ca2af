// Stand-in for Zoom's API (club.frozed.core.ZoomAPI): only what TacoHub calls; ranks come from the rank table
// (stubs.extras.Ranks).
package club.frozed.core;

import org.bukkit.entity.Player;

import stubs.extras.Ranks;

public final class ZoomAPI {

    private ZoomAPI() {
    }

    public static String getRankName(Player player) {
        return Ranks.of(player).rank;
    }

    /** The rank's colour text (ChatColor.toString()). */
    public static String getRankColor(Player player) {
        return Ranks.of(player).colour.toString();
    }
}
