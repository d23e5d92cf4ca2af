/*
 * Checks the /setspawn and /build commands against permission: players joined with '*' may run
 * them, while plain players get a single reply or nothing. A saved spawn goes to config.yml and
 * teleports later joins, and /build flips the mode that BuilderMode reports.
 */
package me.rendavia.tacohub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import me.rendavia.tacohub.commands.builder.BuilderMode;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class SpawnAndBuildTest {

    static final Hub hub = new Hub();

    @Test
    void setSpawnNeedsThePermissionThenSavesThePlaceForLaterJoins() throws Exception {
        hub.run("join Alex", "join Steve *");
        // Alex lacks the permission, so he gets one reply and nothing is saved; rejoining
        // teleports nowhere.
        assertEquals(1, Hub.chat(hub.run("cmd Alex /setspawn"), "Alex").size());
        assertTrue(hub.run("quit Alex", "join Alex").stream().noneMatch(line -> line.contains("teleported")));

        hub.run("move Steve 10.5 64 -3.5");
        List<String> printed = hub.run("cmd Steve /setspawn");
        // The world spawn takes block coordinates, 10.5 to 10 and -3.5 to -4, while config.yml
        // keeps the exact 10.5 and -3.5 that the join teleport uses.
        assertTrue(printed.contains("world spawn set to 10 65 -4"), printed.toString());
        assertEquals(1, Hub.chat(printed, "Steve").size());
        YamlConfiguration saved = new YamlConfiguration();
        saved.load(new File(hub.folder, "config.yml"));
        assertTrue(saved.getBoolean("spawn.enabled"));
        assertEquals(10.5, saved.getDouble("spawn.x"));
        assertEquals(-3.5, saved.getDouble("spawn.z"));

        assertTrue(hub.run("quit Alex", "join Alex").contains("Alex teleported to world 10.5 64.0 -3.5 0.0 0.0"));
    }

    @Test
    void buildTogglesWithTheTwoMessages() {
        hub.run("join Builder *");
        assertEquals(List.of(Hub.colour("&aBuilder mode is now on.")), Hub.chat(hub.run("cmd Builder /build"), "Builder"));
        assertTrue(BuilderMode.getBuildMode(Bukkit.getPlayer("Builder")));
        assertEquals(List.of(Hub.colour("&cBuilder mode is now off.")), Hub.chat(hub.run("cmd Builder /build"), "Builder"));
        assertFalse(BuilderMode.getBuildMode(Bukkit.getPlayer("Builder")));
    }

    @Test
    void buildIsSilentWithoutPermissionOrFromTheConsoleAndRedWhenTurnedOff() {
        hub.run("join Guest", "join Boss *");
        assertEquals(List.of(), Hub.chat(hub.run("cmd Guest /build"), "Guest"));
        // The console gets no line addressed to it.
        assertTrue(hub.run("console /build").stream().noneMatch(line -> line.startsWith("CONSOLE <- ")));

        hub.edit("config.yml", "builder-mode: true", "builder-mode: false");
        List<String> notice = Hub.chat(hub.run("cmd Boss /build"), "Boss");
        // Put back before the assertions, so a failure still leaves builder mode allowed for the
        // next /build.
        hub.edit("config.yml", "builder-mode: false", "builder-mode: true");
        assertEquals(1, notice.size());
        // With builder-mode off, the single reply is red and the mode stays off.
        assertTrue(notice.get(0).startsWith("§c"), notice.get(0));
        assertFalse(BuilderMode.getBuildMode(Bukkit.getPlayer("Boss")));
    }
}
