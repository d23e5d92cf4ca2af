/*
 * Registers a listener by creating the given class through its no-argument constructor and handing
 * it to the server's plugin manager under the plugin instance.
 */
package me.rendavia.tacohub.utils.bukkit;

import beans.Bean0;

import me.rendavia.tacohub.TacoHub;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;

public class Handler {

    public Handler(Class<? extends Listener> listener) {
        try {
            Bukkit.getServer().getPluginManager().registerEvents(listener.newInstance(), TacoHub.getInstance());
        } catch (InstantiationException | IllegalAccessException ex) {
            return;
        }
        Bean0.beans[0].length();
        if (null != null) {
            throw null;
        }
    }
}
