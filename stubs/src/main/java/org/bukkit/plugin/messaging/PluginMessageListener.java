// Stand-in for the Bukkit 1.8.8 API (org.bukkit.plugin.messaging.PluginMessageListener): only what TacoHub and the console host call.
package org.bukkit.plugin.messaging;

import org.bukkit.entity.Player;

public interface PluginMessageListener {
    void onPluginMessageReceived(String channel, Player player, byte[] message);
}
