// Stand-in for the Bukkit 1.8.8 API (org.bukkit.scheduler.BukkitTask): only what TacoHub, the other stand-ins and the console host call.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitTask {
    int getTaskId();

    Plugin getOwner();

    void cancel();
}
