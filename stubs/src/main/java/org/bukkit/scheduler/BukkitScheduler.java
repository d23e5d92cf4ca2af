// Stand-in for the Bukkit 1.8.8 API (org.bukkit.scheduler.BukkitScheduler): only what TacoHub, the other stand-ins and the console host call.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /** Runs the task once, delay ticks from now (at least one). */
    BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

    /** Runs the task delay ticks from now (at least one), then every period ticks (at least one). */
    BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);
}
