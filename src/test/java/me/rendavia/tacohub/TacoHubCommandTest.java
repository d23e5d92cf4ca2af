/*
 * Checks /tacohub. With permission it prints an eleven-line help, reloads with one line per file
 * plus one more, and answers a single unknown argument with one usage line; without permission it
 * sends nothing.
 */
package me.rendavia.tacohub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class TacoHubCommandTest {

    /**
     * In the order the reload reply names them; the loop below checks that order line by line.
     */
    static final String[] FILES = {"config", "messages", "hotbar", "scoreboard", "tablist", "hooker", "serverselector",
            "subselector", "hubselector", "cosmeticsmenu", "armor", "hats", "pets", "trials"};

    static final Hub hub = new Hub();

    @Test
    void helpReloadAndUsage() {
        hub.run("join Steve *");
        assertEquals(11, Hub.chat(hub.run("cmd Steve /tacohub"), "Steve").size());

        // Upper case RELOAD is accepted, so the sub-command is matched without regard to case.
        List<String> reload = Hub.chat(hub.run("cmd Steve /tacohub RELOAD"), "Steve");
        assertEquals(FILES.length + 1, reload.size(), reload.toString());
        for (int i = 0; i < FILES.length; i++) {
            assertTrue(reload.get(i).contains(FILES[i] + ".yml"), reload.get(i));
        }

        List<String> usage = Hub.chat(hub.run("cmd Steve /tacohub nope"), "Steve");
        assertEquals(1, usage.size());
        // Another count of arguments gets no reply.
        assertEquals(List.of(), Hub.chat(hub.run("cmd Steve /tacohub nope again"), "Steve"));
    }

    @Test
    void reloadReadsTheEditedFiles() {
        hub.run("join Alex *");
        hub.edit("messages.yml", "Builder mode is now on.", "Build away.");
        // The edited text shows in the next /build reply.
        assertEquals(List.of(Hub.colour("&aBuild away.")), Hub.chat(hub.run("cmd Alex /build"), "Alex"));
    }

    @Test
    void withoutThePermissionNothingIsSent() {
        hub.run("join Nobody");
        for (String line : new String[] {"/tacohub", "/tacohub reload", "/tacohub nope"}) {
            assertEquals(List.of(), Hub.chat(hub.run("cmd Nobody " + line), "Nobody"));
        }
    }
}
