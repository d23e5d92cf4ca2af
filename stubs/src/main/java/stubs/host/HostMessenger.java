// Stand-in for Bukkit 1.8.8's plug-in messenger (implements org.bukkit.plugin.messaging.Messenger): the channels each plug-in registered.
package stubs.host;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class HostMessenger implements Messenger {
    private final Set<List<Object>> outgoing = new HashSet<>();
    private final List<Incoming> incoming = new ArrayList<>();

    @Override
    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        outgoing.add(List.of(plugin, channel));
    }

    @Override
    public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        // The plug-in argument is ignored and a repeated registration is simply added again, while
        // Bukkit's StandardMessenger checks the channel name and rejects a duplicate registration.
        incoming.add(new Incoming(channel, listener));
    }

    @Override
    public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
        return outgoing.contains(List.of(plugin, channel));
    }

    /** The listeners registered on the channel, in registration order. */
    public List<PluginMessageListener> getIncomingListeners(String channel) {
        List<PluginMessageListener> listeners = new ArrayList<>();
        for (Incoming registration : incoming) {
            if (registration.channel.equals(channel)) {
                listeners.add(registration.listener);
            }
        }
        return listeners;
    }

    private record Incoming(String channel, PluginMessageListener listener) {
    }
}
