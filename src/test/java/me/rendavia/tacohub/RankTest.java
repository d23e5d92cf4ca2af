/*
 * Runs the same rank checks under each rank plug-in type named in config.yml. A player given rank
 * Admin in RED with prefix &c[Admin]_ must see the rank colour in the welcome, rank and join lines
 * and in the tab list.
 */
package me.rendavia.tacohub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RankTest {

    static final Hub hub = new Hub();

    @Test
    void everyCoreGivesTheRankItsColourAndThePrefix() {
        String type = "AquaCore";
        for (String core : new String[] {"AquaCore", "Hestia", "Mizu", "Training", "Zoom", "Zoot"}) {
            // The file starts at AquaCore, so the first pass skips the edit; type tracks the value
            // written so each edit finds its text.
            if (!core.equals(type)) {
                hub.edit("config.yml", "type: " + type, "type: " + core);
                type = core;
            }
            String name = "Staff" + core;
            hub.run("rank " + name + " Admin RED &c[Admin]_");
            List<String> chat = Hub.chat(hub.run("join " + name + " *"), name);
            assertTrue(chat.contains(Hub.colour("&fWelcome to the hub, &c" + name + "&f!")), core + chat);
            assertTrue(chat.contains(Hub.colour("&fYour rank: &cAdmin")), core + chat);
            // The prefix's trailing underscore shows as the space before the name.
            assertTrue(chat.contains(Hub.colour("&c[Admin] " + name + " &7(Admin) &ajoined the hub.")), core + chat);

            hub.run("tick 20");
            Map<String, String> tab = Tab.of(hub, name);
            assertEquals(Hub.colour("&c" + name), tab.get("0,1"), core);
            assertEquals(Hub.colour("&7Rank: &cAdmin"), tab.get("0,2"), core);
            hub.run("quit " + name);
        }
    }
}
