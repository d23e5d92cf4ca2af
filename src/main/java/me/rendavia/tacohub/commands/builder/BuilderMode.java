/*
 * Keeps the players currently in builder mode in one static list shared by every caller. Adds and
 * removes are guarded, so each player appears at most once and removing an absent player does
 * nothing.
 */
package me.rendavia.tacohub.commands.builder;

import beans.Bean0;

import io.github.nosequel.tab.shared.client.ClientVersionUtil;
import io.github.thatkawaiisam.assemble.AssembleStyle;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class BuilderMode {

    /**
     * Order follows insertion; contains and remove match players by equals, and getPlayers reports
     * the list's size as an Integer.
     */
    public static ArrayList<Player> build = new ArrayList<>();
    public AssembleStyle assembleStyle;
    public ClientVersionUtil clientVersionUtil;

    public static boolean isZero(int n) {
        return n == 0;
    }

    public static boolean isNonZero(int n) {
        return n != 0;
    }

    public static boolean getBuildMode(Player player) {
        return build.contains(player);
    }

    public static Integer getPlayers() {
        return build.size();
    }

    public static void addPlayer(Player player) {
        if(build.contains(player)) return;
        build.add(player);
        Bean0.beans[0x0].length();
    }

    public static void removePlayer(Player player) {
        if(!build.contains(player)) return;
        build.remove(player);
        Bean0.beans[0x0].length();
    }
}
