// Stand-in for Mizu's API (com.broustudio.MizuAPI.MizuAPI): only what TacoHub calls; ranks come from the rank
// table (stubs.extras.Ranks).
package com.broustudio.MizuAPI;

import java.util.UUID;

import stubs.extras.Ranks;

public final class MizuAPI {

    private static final MizuAPI API = new MizuAPI();

    private MizuAPI() {
    }

    public static MizuAPI getAPI() {
        return API;
    }

    public String getRank(UUID uuid) {
        return Ranks.of(uuid).rank;
    }

    /** The colour text (ChatColor.toString()) of a rank, looked up by the rank's name. */
    public String getRankColor(String rank) {
        return Ranks.colourOfRank(rank).toString();
    }
}
