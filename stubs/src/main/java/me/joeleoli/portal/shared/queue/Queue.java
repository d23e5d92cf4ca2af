// Stand-in for Portal's queue (me.joeleoli.portal.shared.queue.Queue): only what TacoHub calls (and the join
// command stubs.extras.JoinQueueCommand uses); real ordered queues by name, a player in at most one of them.
package me.joeleoli.portal.shared.queue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Queue {

    private static final Map<String, Queue> QUEUES = new LinkedHashMap<>();

    private final String name;
    private final List<UUID> players = new ArrayList<>();

    private Queue(String name) {
        this.name = name;
    }

    /** The queue of this name, or null when there is none. */
    public static synchronized Queue getByName(String name) {
        return QUEUES.get(name);
    }

    /** The queue holding this player, or null when not queued. */
    public static synchronized Queue getByPlayer(UUID player) {
        for (Queue queue : QUEUES.values()) {
            if (queue.players.contains(player)) {
                return queue;
            }
        }
        return null;
    }

    /** Puts the player at the end of the named queue (created when new), leaving any other; no change when
     *  already in it. */
    public static synchronized Queue join(String name, UUID player) {
        Queue current = getByPlayer(player);
        Queue queue = QUEUES.computeIfAbsent(name, Queue::new);
        if (current != queue) {
            if (current != null) {
                current.players.remove(player);
            }
            queue.players.add(player);
        }
        return queue;
    }

    public String getName() {
        return name;
    }

    /** The player's 1-based place in this queue, or 0 when not in it. */
    public int getPosition(UUID player) {
        return players.indexOf(player) + 1;
    }

    /** The players waiting, first in line first. */
    public List<UUID> getPlayers() {
        return players;
    }
}
