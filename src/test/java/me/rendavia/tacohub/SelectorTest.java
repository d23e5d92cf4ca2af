/*
 * Drives the hotbar menus through the hub's use and click commands and checks the lines the hub
 * prints. Slot 0 opens the 27-slot server selector and slot 8 the 9-slot hub selector, while a
 * server with a sub-selector opens its own menu with a Back arrow. A click on a plain server sends
 * a Connect message on the BungeeCord channel, which the proxy answers.
 */
package me.rendavia.tacohub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class SelectorTest {

    static final Hub hub = new Hub();

    /**
     * Counts the grey glass panes, data value 7, that fill the menu slots no item takes.
     */
    static long panes(List<String> printed) {
        return printed.stream().filter(line -> line.contains(" = STAINED_GLASS_PANE:7 ")).count();
    }

    @Test
    void theServerSelectorShowsItsServersAndAPlainServerIsJoined() {
        hub.run("proxy kitpvp 30", "join Steve", "tick 5");
        List<String> opened = hub.run("use Steve 0");
        assertTrue(opened.contains("Steve opened \"§bServer Selector\" (27 slots)"), opened.toString());
        assertTrue(opened.contains("Steve menu slot 11 = DIAMOND_SWORD:0 x1 \"§bKitPvP\" [§7Click to join the queue.]"));
        assertTrue(opened.stream().anyMatch(line -> line.startsWith("Steve menu slot 15 = IRON_SWORD:0 x1 \"§bPractice\"")));
        // 27 slots minus the KitPvP and Practice items leaves 25 filler panes.
        assertEquals(25, panes(opened));

        List<String> clicked = hub.run("click Steve 11");
        assertTrue(clicked.contains("Steve -> BungeeCord [Connect, kitpvp]"), clicked.toString());
        assertTrue(clicked.contains("proxy: Steve connected to kitpvp"));
    }

    @Test
    void aServerWithASubSelectorOpensItAndItsBackButtonReturns() {
        hub.run("join Alex", "tick 5", "use Alex 0");
        // Slot 15 holds Practice, which has a sub-selector, so it opens a menu instead of
        // connecting.
        List<String> sub = hub.run("click Alex 15");
        assertTrue(sub.contains("Alex opened \"§bpractice §7- pick a server\" (27 slots)"), sub.toString());
        assertTrue(sub.stream().anyMatch(line -> line.startsWith("Alex menu slot 11 = WOOL:5 x1 \"§aPractice NA\"")));
        assertTrue(sub.stream().anyMatch(line -> line.startsWith("Alex menu slot 15 = WOOL:14 x1 \"§cPractice EU\"")));
        assertTrue(sub.stream().anyMatch(line -> line.startsWith("Alex menu slot 26 = ARROW:0 x1 \"§cBack\"")));

        // Inside the sub-selector, slot 15 connects to practice-eu and slot 26 goes back to the
        // main selector.
        assertTrue(hub.run("click Alex 15").contains("Alex -> BungeeCord [Connect, practice-eu]"));
        assertTrue(hub.run("click Alex 26").contains("Alex opened \"§bServer Selector\" (27 slots)"));
    }

    @Test
    void theHubSelectorSendsToTheHub() {
        hub.run("join Hubber", "tick 5");
        List<String> opened = hub.run("use Hubber 8");
        assertTrue(opened.contains("Hubber opened \"§bHub Selector\" (9 slots)"), opened.toString());
        assertTrue(opened.stream().anyMatch(line -> line.startsWith("Hubber menu slot 3 = BOOK:0 x1 \"§bHub #1\"")));
        assertTrue(hub.run("click Hubber 5").contains("Hubber -> BungeeCord [Connect, hub-2]"));
    }

    @Test
    void otherItemsOpenNothingAndPlaceholdersAndEmptySlotsDoNothing() {
        hub.run("join Other", "tick 5");
        assertTrue(hub.run("use Other 4").stream().noneMatch(line -> line.contains("opened")));
        // Renamed so the selector item no longer opens the menu, which shows the item is matched
        // by its display name; it is put back right after the one use.
        hub.edit("hotbar.yml", "&bServer Selector &7(Right-click)", "&bServers");
        List<String> renamed = hub.run("use Other 0");
        hub.edit("hotbar.yml", "&bServers", "&bServer Selector &7(Right-click)");
        assertTrue(renamed.stream().noneMatch(line -> line.contains("opened")), renamed.toString());

        hub.run("use Other 0");
        // Slot 0 holds a filler pane, so the click prints nothing.
        assertEquals(List.of(), hub.run("click Other 0"));
        hub.edit("serverselector.yml", "placeholder:\n  enabled: true", "placeholder:\n  enabled: false");
        List<String> plain = hub.run("use Other 0");
        // With placeholders off, no pane is placed and slot 0 is empty, so that click prints
        // nothing too.
        assertEquals(0, panes(plain), plain.toString());
        assertEquals(List.of(), hub.run("click Other 0"));
    }
}
