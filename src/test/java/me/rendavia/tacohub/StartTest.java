/*
 * Starts a fresh hub of its own so its start output holds only this start. It then checks that the
 * plug-in reports enabled without an exception, writes its fourteen default files, opens the
 * BungeeCord channel and registers its commands.
 */
package me.rendavia.tacohub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startWritesTheFilesRegistersTheCommandsAndRunsTheTimers() {
        Hub hub = new Hub();
        String start = hub.startOutput.toString(StandardCharsets.UTF_8);
        assertTrue(start.contains("[TacoHub] enabled"), start);
        assertFalse(start.contains("Exception"), start);
        String[] files = new File(hub.folder, "").list();
        // Sorted because File.list gives no set order.
        Arrays.sort(files);
        assertEquals(List.of("armor.yml", "config.yml", "cosmeticsmenu.yml", "hats.yml", "hooker.yml", "hotbar.yml",
                "hubselector.yml", "messages.yml", "pets.yml", "scoreboard.yml", "serverselector.yml",
                "subselector.yml", "tablist.yml", "trials.yml"), List.of(files));

        // Steve's join provides a player to carry the plug-in messages, and tick 20 lets the
        // timers run; /build and /setspawn are run to show the command map knows them.
        List<String> printed = hub.run("join Steve", "tick 20", "cmd Steve /build", "console /setspawn");
        // The proxy timer asks for the counts on the channel that the start opened.
        assertTrue(printed.contains("Steve -> BungeeCord [PlayerCount, ALL]"), printed.toString());
        assertTrue(printed.contains("Steve -> BungeeCord [GetServers]"), printed.toString());
        // The tab handler runs, and the three commands are known to the command map.
        assertTrue(hub.run("show Steve").stream().anyMatch(line -> line.startsWith("tab header: ")));
        assertFalse(printed.stream().anyMatch(line -> line.contains("Unknown command")), printed.toString());
        assertTrue(hub.run("cmd Steve /tacohub").contains("Steve runs /tacohub"));
    }
}
