// Stand-in for EzQueue's Spigot API (me.signatured.ezqueuespigot.EzQueueAPI): only what TacoHub calls; real
// ordered queues (me.signatured.ezqueueshared.QueueInfo), a player in at most one of them.
package me.signatured.ezqueuespigot;

import me.signatured.ezqueueshared.QueueInfo;

import org.bukkit.entity.Player;

public final class EzQueueAPI {

    private EzQueueAPI() {
    }

    /** Puts the player at the end of that queue (created when new), leaving any other queue; no change when
     *  already in it. */
    public static synchronized void addToQueue(Player player, String queue) {
        QueueInfo current = QueueInfo.getQueueOf(player.getUniqueId());
        if (current != null && current.getName().equals(queue)) {
            return;
        }
        if (current != null) {
            current.getPlayersInQueue().remove(player.getUniqueId());
        }
        QueueInfo.getOrCreate(queue).getPlayersInQueue().add(player.getUniqueId());
    }

    /** The name of the player's queue, or null when not queued. */
    public static synchronized String getQueue(Player player) {
        QueueInfo queue = QueueInfo.getQueueOf(player.getUniqueId());
        return queue == null ? null : queue.getName();
    }

    /** The player's 1-based place in their queue, or 0 when not queued. */
    public static synchronized int getPosition(Player player) {
        QueueInfo queue = QueueInfo.getQueueOf(player.getUniqueId());
        return queue == null ? 0 : queue.getPlayersInQueue().indexOf(player.getUniqueId()) + 1;
    }
}
