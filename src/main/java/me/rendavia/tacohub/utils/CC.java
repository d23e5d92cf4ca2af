/*
 * Translates alternate color codes in single strings or lists into Bukkit chat colors, using a
 * code character computed once by the static initializer before any translation runs.
 */
package me.rendavia.tacohub.utils;

import beans.Bean0;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;

public class CC {

    public static int[] colorCodes;

    public static String translate(String text) {
        return ChatColor.translateAlternateColorCodes((char) colorCodes[0], text);
    }

    public static List<String> translate(List<String> lines) {
        // Each line is translated independently into a new list that keeps the original order.
        return lines.stream().map(CC::translate).collect(Collectors.toList());
    }

    // Builds the alternate color code character from the shared bean string lengths.
    public static void initColorCodes() {
        colorCodes = new int[1];
        colorCodes[0] = ((105 << Bean0.beans[1].length()) ^ 193) << Bean0.beans[1].length();
    }
    static {
        initColorCodes();
    }
}
