// Stand-in for AquaCore's API (me.activated.core.plugin.AquaCoreAPI): only what TacoHub calls; ranks come from
// the rank table (stubs.extras.Ranks).
package me.activated.core.plugin;

import java.util.UUID;

import stubs.extras.Ranks;

public final class AquaCoreAPI {

    public static final AquaCoreAPI INSTANCE = new AquaCoreAPI();

    private AquaCoreAPI() {
    }

    public PlayerRank getPlayerRank(UUID uuid) {
        return new PlayerRank(Ranks.of(uuid));
    }

    /** A player's rank: its name, and its display name, which is the rank's colour text (ChatColor.toString()). */
    public static final class PlayerRank {
        private final Ranks.Row row;

        PlayerRank(Ranks.Row row) {
            this.row = row;
        }

        public String getName() {
            return row.rank;
        }

        public String getDisplayName() {
            return row.colour.toString();
        }
    }
}
