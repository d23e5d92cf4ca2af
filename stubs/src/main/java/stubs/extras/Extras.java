// Stand-in glue: how the console host (stubs.host) reaches the other outside code's stand-ins (Vault's Chat,
// Portal's join command, the rank table, the hooked-server peer and the nosequel tab list).
package stubs.extras;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.github.nosequel.tab.shared.TabHandler;
import io.github.nosequel.tab.shared.entry.TabElement;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.ServicePriority;

import stubs.host.HostServer;

public final class Extras {

    private Extras() {
    }

    /** Registers the Vault Chat stand-in as a service and Portal's join command ("joinqueue <name>"). */
    public static void install(HostServer server) {
        server.getServicesManager().register(Chat.class, new Chat(), null, ServicePriority.Normal);
        server.getCommandMap().register("portal", new JoinQueueCommand());
    }

    /** Handles "rank NAME RANK COLOUR PREFIX", "peer start [PORT] [LABEL]" and "peer stop"; false for other lines. */
    public static boolean handle(String[] words, PrintStream out) {
        if (words.length == 0) {
            return false;
        }
        switch (words[0].toLowerCase(Locale.ROOT)) {
            case "rank":
                rank(words, out);
                return true;
            case "peer":
                peer(words, out);
                return true;
            default:
                return false;
        }
    }

    private static void rank(String[] words, PrintStream out) {
        if (words.length != 5) {
            out.println("usage: rank NAME RANK COLOUR PREFIX");
            return;
        }
        ChatColor colour;
        try {
            colour = ChatColor.valueOf(words[3].toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            out.println("unknown colour " + words[3]);
            return;
        }
        Ranks.set(words[1], words[2], colour, words[4]);
        Ranks.Row row = Ranks.of(words[1]);
        out.println("rank of " + words[1] + ": " + row.rank + ", colour " + colour.name() + ", prefix " + row.prefix);
    }

    private static void peer(String[] words, PrintStream out) {
        try {
            if (words.length >= 2 && words[1].equalsIgnoreCase("start")) {
                int port = words.length >= 3 ? Integer.parseInt(words[2]) : HookedPeer.DEFAULT_PORT;
                String label = words.length >= 4 ? words[3] : HookedPeer.DEFAULT_LABEL;
                HookedPeer.start(port, label);
                out.println("peer listening on 127.0.0.1:" + port + " with label " + label);
            } else if (words.length == 2 && words[1].equalsIgnoreCase("stop")) {
                boolean running = HookedPeer.isRunning();
                HookedPeer.stop();
                out.println(running ? "peer stopped" : "peer was not running");
            } else {
                out.println("usage: peer start [PORT] [LABEL] | peer stop");
            }
        } catch (NumberFormatException e) {
            out.println("not a port: " + words[2]);
        } catch (IOException e) {
            out.println("peer failed: " + e.getMessage());
        }
    }

    /** The tab list the player was last shown: header, footer and non-empty entries; empty when none. */
    public static List<String> describe(Player player) {
        List<String> lines = new ArrayList<>();
        TabElement element = TabHandler.getElement(player);
        if (element == null) {
            return lines;
        }
        lines.add("tab header: " + element.getHeader());
        lines.add("tab footer: " + element.getFooter());
        for (Map.Entry<Integer, Map<Integer, String>> column : element.getEntries().entrySet()) {
            for (Map.Entry<Integer, String> row : column.getValue().entrySet()) {
                if (row.getValue() != null && !row.getValue().isEmpty()) {
                    lines.add("tab " + column.getKey() + "," + row.getKey() + ": " + row.getValue());
                }
            }
        }
        return lines;
    }
}
