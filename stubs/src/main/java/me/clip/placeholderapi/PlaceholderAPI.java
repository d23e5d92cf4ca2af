// Stand-in for PlaceholderAPI (me.clip.placeholderapi.PlaceholderAPI): only what TacoHub calls; it acts as the
// plug-in with no expansion installed, so the text comes back unchanged.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {

    private PlaceholderAPI() {
    }

    /** No expansion is installed, so no placeholder is known: the text (null included) is returned as given. */
    public static String setPlaceholders(Player player, String text) {
        return text;
    }
}
