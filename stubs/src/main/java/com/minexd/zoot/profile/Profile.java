// Stand-in for Zoot's player profile (com.minexd.zoot.profile.Profile): only what TacoHub calls; the active
// grant's rank comes from the rank table (stubs.extras.Ranks).
package com.minexd.zoot.profile;

import java.util.UUID;

import org.bukkit.ChatColor;

import stubs.extras.Ranks;

public class Profile {

    private final Grant activeGrant;

    private Profile(Ranks.Row row) {
        this.activeGrant = new Grant(new Rank(row));
    }

    public static Profile getByUuid(UUID uuid) {
        return new Profile(Ranks.of(uuid));
    }

    public Grant getActiveGrant() {
        return activeGrant;
    }

    /** A grant of a rank to the player. */
    public static final class Grant {
        private final Rank rank;

        Grant(Rank rank) {
            this.rank = rank;
        }

        public Rank getRank() {
            return rank;
        }
    }

    /** A rank: its display name (the rank name) and its colour. */
    public static final class Rank {
        private final Ranks.Row row;

        Rank(Ranks.Row row) {
            this.row = row;
        }

        public String getDisplayName() {
            return row.rank;
        }

        public ChatColor getColor() {
            return row.colour;
        }
    }
}
