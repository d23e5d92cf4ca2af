// Stand-in for the Bukkit 1.8.8 API (org.bukkit.plugin.PluginManager): only what TacoHub and the console host call.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    /** Registers every public @EventHandler method of the listener that takes one Event. */
    void registerEvents(Listener listener, Plugin plugin);

    /** Runs every registered handler whose parameter type accepts the event, in registration order. */
    void callEvent(Event event);
}
