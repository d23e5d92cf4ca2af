// Stand-in for EzQueue's shared queue info (me.signatured.ezqueueshared.QueueInfo): only what TacoHub calls (and
// me.signatured.ezqueuespigot.EzQueueAPI uses); every queue by name, each an ordered list of players.
package me.signatured.ezqueueshared;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class QueueInfo {

    private static final Map<String, QueueInfo> QUEUES = new LinkedHashMap<>();

    private final String name;
    private final List<UUID> players = new ArrayList<>();

    private QueueInfo(String name) {
        this.name = name;
    }

    /** The queue of this name, or null when there is none (or the name is null). */
    public static synchronized QueueInfo getQueueInfo(String name) {
        return QUEUES.get(name);
    }

    /** The queue of this name, created empty when there is none. */
    public static synchronized QueueInfo getOrCreate(String name) {
        return QUEUES.computeIfAbsent(name, QueueInfo::new);
    }

    /** The queue holding this player, or null. */
    public static synchronized QueueInfo getQueueOf(UUID player) {
        for (QueueInfo queue : QUEUES.values()) {
            if (queue.players.contains(player)) {
                return queue;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    /** The players waiting, first in line first. */
    public List<UUID> getPlayersInQueue() {
        return players;
    }
}
