/*
 * Checks that with queue-support set to EZQUEUE and then PORTAL, two players who each pick kitpvp
 * in the server selector see the queue and their place in the tab list. Each pass edits config.yml
 * from the value currently written, tracked in support, to the next one.
 */
package me.rendavia.tacohub;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class QueueTest {

    static final Hub hub = new Hub();

    /** Joins the player and picks kitpvp in the server selector; gives what the click printed. */
    static List<String> pickKitpvp(String name) {
        hub.run("join " + name, "tick 6", "use " + name + " 0");
        return hub.run("click " + name + " 11");
    }

    @Test
    void ezQueueAndPortalQueueThePlayersInTurn() {
        String support = "NONE";
        for (String queues : new String[] {"EZQUEUE", "PORTAL"}) {
            hub.edit("config.yml", "queue-support: " + support, "queue-support: " + queues);
            support = queues;
            // Names carry the queue type so the second pass queues fresh players.
            String first = queues + "First";
            String second = queues + "Second";
            pickKitpvp(first);
            pickKitpvp(second);
            hub.run("tick 20");
            String[] names = {first, second};
            for (int i = 0; i < names.length; i++) {
                Map<String, String> tab = Tab.of(hub, names[i]);
                assertEquals(Hub.colour("&7Queue: &fkitpvp"), tab.get("2,1"), queues);
                // The player who clicked first is at 1 of 2.
                assertEquals(Hub.colour("&7Position: &f" + (i + 1) + "&7/&f2"), tab.get("2,2"), queues);
            }
        }
        hub.edit("config.yml", "queue-support: " + support, "queue-support: NONE");
    }
}
