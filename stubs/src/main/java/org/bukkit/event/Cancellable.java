// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.Cancellable): only what TacoHub and the console host call.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
