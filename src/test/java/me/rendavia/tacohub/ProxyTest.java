/*
 * Checks how the plug-in takes the proxy's player counts and server list. The hub's proxy reports
 * lobby with 12 players and kitpvp with 30. Ticks let the plug-in's timer ask for these and store
 * the answers, and the tests read them back through BungeeUtils and the tab list. All three tests
 * share one hub and its static proxy data, so values that another test may have moved are read
 * live instead of written as literals.
 */
package me.rendavia.tacohub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.rendavia.tacohub.utils.bungee.BungeeServer;
import me.rendavia.tacohub.utils.bungee.BungeeUtils;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.host.BungeeProxy;

class ProxyTest {

    static final Hub hub = new Hub();

    @BeforeAll
    static void proxyServers() {
        // Set once for the whole class; the tests add players and change counts on top of these
        // two servers.
        hub.run("proxy lobby 12", "proxy kitpvp 30");
    }

    @Test
    void countsReachTheTabListAndTheServerList() {
        hub.run("join Steve", "tick 40");
        // 42 is lobby's 12 plus kitpvp's 30.
        assertEquals(Hub.colour("&7Online: &f42"), Tab.of(hub, "Steve").get("1,1"));
        assertEquals(List.of("lobby", "kitpvp"), BungeeUtils.getServerNames());

        hub.run("proxy kitpvp 31", "tick 20");
        assertEquals(31, BungeeUtils.getServersByName().get("kitpvp").getPlayerCount());
        // 43 is lobby's 12 plus kitpvp's new 31.
        assertEquals(43, BungeeUtils.getGlobalPlayers());
    }

    @Test
    void otherChannelsAndUnknownSubChannelsAreIgnored() throws IOException {
        hub.run("join Carrier", "tick 20");
        // Copied so that a change to the returned list would show as a mismatch instead of also
        // changing the expected value.
        List<String> names = new ArrayList<>(BungeeUtils.getServerNames());
        int global = BungeeUtils.getGlobalPlayers();
        BungeeServer kitpvp = BungeeUtils.getServersByName().get("kitpvp");
        int count = kitpvp.getPlayerCount();

        BungeeUtils listener = new BungeeUtils();
        // The first three messages carry valid sub-channels on a channel other than BungeeCord;
        // the fourth uses BungeeCord with an unknown sub-channel. None may change a stored value.
        listener.onPluginMessageReceived("Other", null, BungeeProxy.write("PlayerCount", "ALL", 99));
        listener.onPluginMessageReceived("Other", null, BungeeProxy.write("PlayerCount", "kitpvp", 99));
        listener.onPluginMessageReceived("Other", null, BungeeProxy.write("GetServers", "fresh"));
        listener.onPluginMessageReceived("BungeeCord", null, BungeeProxy.write("Nope", "kitpvp", 99));

        assertEquals(global, BungeeUtils.getGlobalPlayers());
        assertEquals(names, BungeeUtils.getServerNames());
        assertEquals(count, kitpvp.getPlayerCount());
    }

    @Test
    void tabListFillsTheHeaderFooterAndPlaceholders() {
        hub.run("join Alex", "tick 40");
        Map<String, String> tab = Tab.of(hub, "Alex");
        assertEquals(Hub.colour("&b&lTacoHub|&7Welcome to the hub"), tab.get("header"));
        assertEquals(Hub.colour("&7Have fun!"), tab.get("footer"));
        // The stand-ins' rank row of a player who has none.
        assertEquals(Hub.colour("&7Alex"), tab.get("0,1"));
        assertEquals(Hub.colour("&7Rank: &7Default"), tab.get("0,2"));
        // Read live, since the global count depends on which tests ran before.
        assertEquals(Hub.colour("&7Online: &f" + BungeeUtils.getGlobalPlayers()), tab.get("1,1"));
        // Not queued and no hooked server reached: the defaults fill the queue and hooked placeholders.
        assertTrue(tab.get("2,1").startsWith(Hub.colour("&7Queue: &f")), tab.toString());
        assertTrue(tab.get("2,2").startsWith(Hub.colour("&7Position: &f")), tab.toString());
        assertEquals(13, tab.size(), tab.toString());
        assertTrue(tab.values().stream().noneMatch(text -> text.contains("%")), tab.toString());
    }
}
