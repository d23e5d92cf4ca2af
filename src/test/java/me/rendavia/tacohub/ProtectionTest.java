/*
 * Checks that blocked commands are cancelled with a message whatever their case or arguments,
 * while other commands run. It also checks that turning blocked-commands off lets them through.
 */
package me.rendavia.tacohub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class ProtectionTest {

    static final Hub hub = new Hub();

    @Test
    void blockedCommandsAreCancelledWithTheMessageAndOthersRun() {
        hub.run("join Steve *");
        String message = Hub.colour("&cYou cannot use that command here.");
        // Upper-case /PL is still blocked, so the match ignores case.
        List<String> blocked = hub.run("cmd Steve /PL");
        assertEquals(List.of(message), Hub.chat(blocked, "Steve"));
        assertFalse(blocked.stream().anyMatch(line -> line.startsWith("Steve runs")), blocked.toString());
        // Arguments after a blocked command do not let it through.
        assertEquals(List.of(message), Hub.chat(hub.run("cmd Steve /version now"), "Steve"));
        assertTrue(hub.run("cmd Steve /tacohub nope").contains("Steve runs /tacohub nope"));

        // The edit matches the section key and its enabled line together, so only this section's
        // enabled flag changes.
        hub.edit("config.yml", "blocked-commands:\n  enabled: true", "blocked-commands:\n  enabled: false");
        List<String> allowed = hub.run("cmd Steve /pl");
        assertFalse(Hub.chat(allowed, "Steve").contains(message), allowed.toString());
        assertTrue(allowed.contains("Steve runs /pl"), allowed.toString());
    }
}
