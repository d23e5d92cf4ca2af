// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.Listener): only what TacoHub and the console host call.
package org.bukkit.event;

public interface Listener {
}
