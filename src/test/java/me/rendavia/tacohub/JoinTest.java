/*
 * Drives joins and quits through the console host and checks what the plug-in does. A join clears
 * the inventory, places hotbar items at once and more five ticks later, and greets the player with
 * their rank. Join and quit lines reach only the players marked with a trailing * on join. Those
 * players are also sent to the join server through BungeeCord, or named on the console when
 * config.yml turns sending off.
 */
package me.rendavia.tacohub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class JoinTest {

    static final Hub hub = new Hub();

    /**
     * True when a printed line starts with the name, slot and material, as in Steve slot 2 =
     * ENDER_PEARL:0 x1 followed by more text; the trailing space makes the material and data match
     * as a whole.
     */
    static boolean gives(List<String> printed, String name, int slot, String material) {
        return printed.stream().anyMatch(line -> line.startsWith(name + " slot " + slot + " = " + material + " "));
    }

    @Test
    void joinClearsGivesTheItemsAndGreetsWithTheRank() {
        // Gives Steve the rank Admin in RED with the prefix &c[Admin]_, whose underscore the
        // expected broadcast shows as a space.
        hub.run("rank Steve Admin RED &c[Admin]_");
        List<String> join = hub.run("join Steve *");
        // The clear must be the very first printed line, before any item is placed.
        assertEquals("Steve inventory cleared", join.get(0));
        assertTrue(gives(join, "Steve", 2, "ENDER_PEARL:0 x1"), join.toString());
        assertTrue(gives(join, "Steve", 6, "FIREWORK:0 x1"), join.toString());
        assertTrue(gives(join, "Steve", 7, "INK_SACK:10 x1"), join.toString());
        // The compass is not given on the join itself.
        assertFalse(gives(join, "Steve", 0, "COMPASS:0"));
        List<String> chat = Hub.chat(join, "Steve");
        assertTrue(chat.contains(Hub.colour("&fWelcome to the hub, &cSteve&f!")), chat.toString());
        assertTrue(chat.contains(Hub.colour("&fYour rank: &cAdmin")), chat.toString());
        assertTrue(chat.contains(Hub.colour("&c[Admin] Steve &7(Admin) &ajoined the hub.")), chat.toString());
        assertTrue(join.contains("Steve sound LEVEL_UP 1.0 1.0"));
        assertTrue(join.contains("Steve walk-speed 0.3"));
        assertTrue(join.contains("Steve health 20.0") && join.contains("Steve food 20"));
        // No line goes to every player, so the default join broadcast is suppressed.
        assertTrue(join.stream().noneMatch(line -> line.startsWith("* ")), "the join broadcast is cleared");

        // The three hotbar items come five ticks later.
        assertFalse(gives(hub.run("tick 4"), "Steve", 0, "COMPASS:0"));
        // This fifth tick, after the four above, is the one on which the delayed items arrive.
        List<String> later = hub.run("tick 1");
        assertTrue(gives(later, "Steve", 0, "COMPASS:0") && gives(later, "Steve", 8, "WATCH:0")
                && gives(later, "Steve", 4, "CHEST:0"), later.toString());
    }

    @Test
    void onlyStaffGetTheStaffLinesAndTheQuitLine() {
        // A player who joins without * sees no joined line and no quit line.
        List<String> guest = Hub.chat(hub.run("join Guest"), "Guest");
        assertTrue(guest.stream().noneMatch(line -> line.contains("joined the hub")), guest.toString());
        assertEquals(List.of(), Hub.chat(hub.run("quit Guest"), "Guest"));
        hub.run("join Mod *");
        // Mod has the rank Default because none was set.
        assertEquals(List.of(Hub.colour("&7Mod &7(Default) &cleft the hub.")), Hub.chat(hub.run("quit Mod"), "Mod"));
    }

    @Test
    void permittedPlayersAreSentToTheJoinServerOrTheConsoleIsToldWhenSendingIsOff() {
        // Makes kitpvp known to the proxy stub.
        hub.run("proxy kitpvp 30");
        // Five ticks after the join, the plug-in sends the Connect message for kitpvp and the
        // proxy connects the player.
        List<String> sent = hub.run("join Sender *", "tick 5");
        assertTrue(sent.contains("Sender -> BungeeCord [Connect, kitpvp]"), sent.toString());
        assertTrue(sent.contains("proxy: Sender connected to kitpvp"));
        // A player who joins without * is never connected.
        assertTrue(hub.run("join Plain", "tick 5").stream().noneMatch(line -> line.contains("Connect")));

        // With sending off, the marked player is not connected and exactly one console line names
        // them; the setting is restored before the asserts, so a failure does not leave it changed
        // for later tests in this class.
        hub.edit("config.yml", "send: true", "send: false");
        List<String> told = hub.run("join Quiet *", "tick 5");
        hub.edit("config.yml", "send: false", "send: true");
        assertTrue(told.stream().noneMatch(line -> line.contains("Connect")), told.toString());
        assertEquals(1, told.stream().filter(line -> line.startsWith("CONSOLE <- ") && line.contains("Quiet")).count());
    }
}
