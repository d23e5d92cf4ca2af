// Stand-in for the nosequel tab library (io.github.nosequel.tab.shared.TabHandler): only what TacoHub and the
// console host call; on a timer it asks the handler for every online player's element and keeps the latest.
package io.github.nosequel.tab.shared;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import io.github.nosequel.tab.shared.entry.TabElement;
import io.github.nosequel.tab.shared.entry.TabElementHandler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TabHandler {

    /** The latest element of every online player, from the running handler. */
    private static final Map<UUID, TabElement> LATEST = new ConcurrentHashMap<>();

    private final TabElementHandler handler;

    /** Starts updating at once and then every `ticks` ticks. */
    public TabHandler(TabElementHandler handler, JavaPlugin plugin, long ticks) {
        this.handler = handler;
        Bukkit.getScheduler().runTaskTimer(plugin, this::update, 0L, ticks);
    }

    private void update() {
        Set<UUID> online = new HashSet<>();
        for (Player player : Bukkit.getOnlinePlayers()) {
            online.add(player.getUniqueId());
            TabElement element = handler.getElement(player);
            if (element == null) {
                LATEST.remove(player.getUniqueId());
            } else {
                LATEST.put(player.getUniqueId(), element);
            }
        }
        LATEST.keySet().retainAll(online);
    }

    /** The latest element shown to this player, or null when no handler has run for them. */
    public static TabElement getElement(Player player) {
        return LATEST.get(player.getUniqueId());
    }
}
