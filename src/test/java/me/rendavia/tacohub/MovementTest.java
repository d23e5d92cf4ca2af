/*
 * Checks the hotbar items and movement features through console-host commands, each by the
 * velocity and sound it prints. It covers the ender pearl, which is ridden, or pushes when riding
 * is off, and the rocket boost. It also covers the launch pad, the double-jump flight toggle
 * outside creative and the hide item.
 */
package me.rendavia.tacohub;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class MovementTest {

    static final Hub hub = new Hub();

    @Test
    void thePearlIsRiddenWithItsSoundAndGivenBackAndADismountRemovesIt() {
        // Slot 2 holds the pearl given on join.
        hub.run("join Rider");
        List<String> used = hub.run("use Rider 2");
        assertTrue(used.contains("Rider rides ENDER_PEARL"), used.toString());
        assertTrue(used.contains("Rider sound ENDERMAN_TELEPORT 2.0 1.0"), used.toString());
        // The pearl is put back in slot 2 after use.
        assertTrue(used.stream().anyMatch(line -> line.startsWith("Rider slot 2 = ENDER_PEARL")), used.toString());
        // Dismounting removes the ridden pearl.
        assertTrue(hub.run("dismount Rider").contains("ENDER_PEARL removed"));
    }

    @Test
    void withRidingOffThePearlPushes() {
        // Each edit reloads every file; the second edit restores ride before the asserts, so later
        // tests still ride even when this one fails.
        hub.edit("hotbar.yml", "ride: true", "ride: false");
        List<String> used = hub.run("join Pusher", "use Pusher 2");
        hub.edit("hotbar.yml", "ride: false", "ride: true");
        // With riding off, the push is 2.5 along z with no vertical part.
        assertTrue(used.contains("Pusher velocity 0.0,0.0,2.5"), used.toString());
        assertFalse(used.contains("Pusher rides ENDER_PEARL"));
        assertTrue(used.contains("Pusher sound ENDERMAN_TELEPORT 2.0 1.0"), used.toString());
    }

    @Test
    void theRocketBoostsWithItsSound() {
        // Slot 6 holds the firework given on join.
        List<String> used = hub.run("join Rocketeer", "use Rocketeer 6");
        assertTrue(used.contains("Rocketeer velocity 0.0,1.5,2.0"), used.toString());
        assertTrue(used.contains("Rocketeer sound FIREWORK_LAUNCH 2.0 1.0"));
    }

    @Test
    void standingOnThePadBlockLaunches() {
        // Places a gold plate at 5,64,5, where Jumper then moves.
        hub.run("block 5 64 5 GOLD_PLATE", "join Jumper");
        // The move handler sees where the player stood, so the launch comes on the move after stepping on the pad.
        assertTrue(hub.run("move Jumper 5.5 64 5.5").stream().noneMatch(line -> line.contains("velocity")));
        // Only the second move, made while already standing on the plate, launches.
        List<String> launched = hub.run("move Jumper 5.5 64 5.6");
        assertTrue(launched.contains("Jumper velocity 0.0,1.0,2.0"), launched.toString());
        assertTrue(launched.contains("Jumper sound EXPLODE 2.0 2.0"));
    }

    @Test
    void landingAllowsFlightAndTheFlightToggleBoostsOutsideCreative() {
        hub.run("join Flyer");
        // Before landing, the flight toggle is refused.
        assertTrue(hub.run("fly Flyer").contains("Flyer may not fly"));
        // A move onto the ground grants flight.
        assertTrue(hub.run("move Flyer 0.5 64 0.5").contains("Flyer allow-flight true"));
        List<String> jumped = hub.run("fly Flyer");
        // The toggle turns flight off again and turns it into a boost.
        assertTrue(jumped.contains("Flyer allow-flight false") && jumped.contains("Flyer flying false"), jumped.toString());
        assertTrue(jumped.contains("Flyer velocity 0.0,1.0,1.5"), jumped.toString());
        assertTrue(jumped.contains("Flyer sound BAT_TAKEOFF 1.0 1.0"));
        // A cloud effect plays at the player's position.
        assertTrue(jumped.stream().anyMatch(line -> line.startsWith("effect CLOUD at 0.5 64.0 0.5")));

        hub.run("gamemode Flyer CREATIVE");
        // In creative, the same landing and toggle give no boost.
        assertTrue(hub.run("move Flyer 0.5 64 0.5", "fly Flyer").stream().noneMatch(line -> line.contains("velocity")));
    }

    @Test
    void theHideItemHidesAndShowsTheOthers() {
        hub.run("join Hider", "join Other");
        // The first use hides Other and the second shows them, matching the toggle in
        // HidePlayersListener.
        assertTrue(hub.run("use Hider 7").contains("Hider hides Other"));
        assertTrue(hub.run("use Hider 7").contains("Hider shows Other"));
    }

    @Test
    void anEmptyHandDoesNothing() {
        hub.run("join Empty", "tick 5");
        // Slot 1 is still empty after the delayed items, so using it prints nothing.
        assertTrue(hub.run("use Empty 1").isEmpty());
    }
}
