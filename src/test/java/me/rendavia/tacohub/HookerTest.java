/*
 * Checks that a hooked server's tab lines show live values while its peer answers. Once the peer
 * stops, the hub must report the failure once on the console, replace those values and move the
 * server from verified to unverified.
 */
package me.rendavia.tacohub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import me.rendavia.tacohub.hooker.Hooker;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class HookerTest {

    /**
     * One plug-in instance is shared by the whole class, as Hub requires.
     */
    static final Hub hub = new Hub();

    /**
     * Stops the peer after all tests, so it does not outlive the class even when the test fails
     * before its own stop.
     */
    @AfterAll
    static void stopThePeer() {
        hub.run("peer stop");
    }

    /**
     * Keeps only the lines that the console received.
     */
    static List<String> console(List<String> printed) {
        return printed.stream().filter(line -> line.startsWith("CONSOLE <- ")).collect(Collectors.toList());
    }

    @Test
    void aHookedServerShowsItsValuesUntilItFails() {
        hub.run("peer start", "join Steve", "tick 20");
        Map<String, String> tab = Tab.of(hub, "Steve");
        assertEquals(Hub.colour("&7Status: &fonline"), tab.get("3,1"));
        // The visit count must be a positive integer with no leading zero, matched after the
        // colour codes are translated.
        assertTrue(tab.get("3,2").matches(Hub.colour("&7Your visits: &f") + "[1-9][0-9]*"), tab.get("3,2"));

        hub.run("peer stop");
        List<String> failed = console(hub.run("tick 20"));
        assertEquals(1, failed.size(), failed.toString());
        assertTrue(failed.get(0).contains(" uhc"), failed.get(0));
        // Forty more ticks print nothing to the console, so the failure is reported only once.
        assertEquals(List.of(), console(hub.run("tick 40")));

        tab = Tab.of(hub, "Steve");
        String status = tab.get("3,1");
        assertTrue(status.startsWith(Hub.colour("&7Status: &f")), status);
        assertNotEquals(Hub.colour("&7Status: &fonline"), status);
        // No % sign is left in either line, so no placeholder stays unreplaced.
        assertFalse(status.contains("%") || tab.get("3,2").contains("%"), tab.toString());
        assertTrue(Hooker.getUnverified().contains("uhc"));
        assertFalse(Hooker.getVerified().contains("uhc"));
    }
}
