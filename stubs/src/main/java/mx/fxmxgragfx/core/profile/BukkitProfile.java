// Stand-in for the Training core's player profile (mx.fxmxgragfx.core.profile.BukkitProfile): only what TacoHub
// calls; the rank comes from the rank table (stubs.extras.Ranks).
package mx.fxmxgragfx.core.profile;

import stubs.extras.Ranks;

public class BukkitProfile {

    private final Rank rank;

    public BukkitProfile(Ranks.Row row) {
        this.rank = new Rank(row);
    }

    public Rank getRank() {
        return rank;
    }

    /** The profile's rank: its display name (the rank name) and its game colour (colour text, ChatColor.toString()). */
    public static final class Rank {
        private final Ranks.Row row;

        Rank(Ranks.Row row) {
            this.row = row;
        }

        public String getDisplayName() {
            return row.rank;
        }

        public String getGameColor() {
            return row.colour.toString();
        }
    }
}
