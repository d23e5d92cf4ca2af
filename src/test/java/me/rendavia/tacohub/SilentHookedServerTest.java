package me.rendavia.tacohub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import me.rendavia.tacohub.hooker.Hooker;

import org.junit.jupiter.api.Test;

/** Beside HookerTest, as the plug-in's hooker lists are statics that only a fresh start fills. */
class SilentHookedServerTest {

    static final Hub hub = new Hub();

    @Test
    void aHookedServerThatNeverAnswersTimesOutInsteadOfStallingTheTab() throws Exception {
        // The listener takes connections into its backlog but never reads or answers them.
        try (ServerSocket silent = new ServerSocket(25590, 50, InetAddress.getLoopbackAddress())) {
            hub.run("join Steve");
            List<String> failed = HookerTest.console(
                    assertTimeoutPreemptively(Duration.ofSeconds(15), () -> hub.run("tick 20")));
            assertEquals(1, failed.size(), failed.toString());
            assertTrue(failed.get(0).contains(" uhc"), failed.get(0));
            assertTrue(Hooker.getUnverified().contains("uhc"));
            assertTrue(Tab.of(hub, "Steve").get("3,1").startsWith(Hub.colour("&7Status: &f")));
        }
    }
}
