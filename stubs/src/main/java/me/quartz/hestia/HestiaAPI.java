// Stand-in for Hestia's API (me.quartz.hestia.HestiaAPI): only what TacoHub calls; ranks come from the rank
// table (stubs.extras.Ranks).
package me.quartz.hestia;

import java.util.UUID;

import org.bukkit.ChatColor;

import stubs.extras.Ranks;

public final class HestiaAPI {

    public static HestiaAPI instance = new HestiaAPI();

    public String getRank(UUID uuid) {
        return Ranks.of(uuid).rank;
    }

    public ChatColor getRankColor(UUID uuid) {
        return Ranks.of(uuid).colour;
    }
}
