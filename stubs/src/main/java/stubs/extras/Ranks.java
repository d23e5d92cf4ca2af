// Stand-in support: the one rank table behind the permission-core stand-ins (AquaCore, Hestia, Mizu, the
// Training core, Zoom, Zoot) and Vault's Chat; the console host fills it with `rank NAME RANK COLOUR PREFIX`.
package stubs.extras;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public final class Ranks {

    /** One player's row: rank name, colour and prefix (prefix text as set, & codes kept). */
    public static final class Row {
        public final String rank;
        public final ChatColor colour;
        public final String prefix;

        public Row(String rank, ChatColor colour, String prefix) {
            this.rank = rank;
            this.colour = colour;
            this.prefix = prefix;
        }
    }

    /** The row of a player who has none. */
    public static final Row DEFAULT = new Row("Default", ChatColor.GRAY, "&7");

    private static final Map<String, Row> ROWS = new LinkedHashMap<>();

    private Ranks() {
    }

    /** Sets a player's row; `_` in the prefix stands for a space. */
    public static synchronized void set(String name, String rank, ChatColor colour, String prefix) {
        ROWS.put(name.toLowerCase(Locale.ROOT), new Row(rank, colour, prefix.replace('_', ' ')));
    }

    public static synchronized Row of(String name) {
        return name == null ? DEFAULT : ROWS.getOrDefault(name.toLowerCase(Locale.ROOT), DEFAULT);
    }

    public static Row of(Player player) {
        return of(player.getName());
    }

    /** The row of the online player with this UUID; the default row when nobody online has it. */
    public static Row of(UUID uuid) {
        Player player = Bukkit.getPlayer(uuid);
        return player == null ? DEFAULT : of(player);
    }

    /** The colour of a rank by its name: that of the first row holding it, else the default colour. */
    public static synchronized ChatColor colourOfRank(String rank) {
        for (Row row : ROWS.values()) {
            if (row.rank.equalsIgnoreCase(rank)) {
                return row.colour;
            }
        }
        return DEFAULT.colour;
    }
}
