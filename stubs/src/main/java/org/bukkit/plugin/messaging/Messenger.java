// Stand-in for the Bukkit 1.8.8 API (org.bukkit.plugin.messaging.Messenger): only what TacoHub and the console host call.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

public interface Messenger {
    void registerOutgoingPluginChannel(Plugin plugin, String channel);

    void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener);

    boolean isOutgoingChannelRegistered(Plugin plugin, String channel);
}
