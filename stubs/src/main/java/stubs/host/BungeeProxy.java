// Stand-in for the BungeeCord proxy's side of the "BungeeCord" plug-in channel: reads what a player's plug-in message asks and answers at once.
package stubs.host;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.messaging.PluginMessageListener;

/** The proxy's servers with their player counts, as the host's "proxy SERVER COUNT" line sets them. */
public class BungeeProxy {
    public static final String CHANNEL = "BungeeCord";

    private final HostServer server;
    private final Map<String, Integer> counts = new LinkedHashMap<>();

    BungeeProxy(HostServer server) {
        this.server = server;
    }

    public void setCount(String name, int count) {
        counts.put(name, count);
    }

    public Map<String, Integer> getCounts() {
        return counts;
    }

    /**
     * Prints "NAME -> CHANNEL [parts]" as the proxy reads them, then answers PlayerCount and GetServers to every
     * listener on the channel ("proxy -> NAME CHANNEL [parts]") and carries out Connect.
     */
    void receive(HostPlayer player, String channel, byte[] message) {
        if (!CHANNEL.equals(channel)) {
            server.print(player.getName() + " -> " + channel + " (" + message.length + " bytes)");
            return;
        }
        List<Object> parts = new ArrayList<>();
        byte[] reply = null;
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
            String subChannel = in.readUTF();
            parts.add(subChannel);
            switch (subChannel) {
                case "PlayerCount" -> {
                    String target = in.readUTF();
                    parts.add(target);
                    Integer count = target.equals("ALL")
                            ? Integer.valueOf(counts.values().stream().mapToInt(Integer::intValue).sum())
                            : counts.get(target);
                    if (count != null) {
                        reply = write("PlayerCount", target, count);
                    }
                }
                case "GetServers" -> reply = write("GetServers", String.join(", ", counts.keySet()));
                case "Connect" -> parts.add(in.readUTF());
                // Other subchannels, such as PlayerList, GetServer, Forward or Message, are only
                // printed and get no reply here, unlike BungeeCord, which acts on them.
                default -> {
                }
            }
        } catch (IOException ex) {
            parts.add("<unreadable: " + ex + ">");
        }
        server.print(player.getName() + " -> " + channel + " " + parts);
        if (parts.size() == 2 && "Connect".equals(parts.get(0))) {
            String target = (String) parts.get(1);
            server.print(counts.containsKey(target) ? "proxy: " + player.getName() + " connected to " + target
                    : "proxy: no server named " + target);
        }
        if (reply != null) {
            server.print("proxy -> " + player.getName() + " " + channel + " " + read(reply));
            // The reply reaches the listeners at once on this thread, while a real proxy's reply
            // comes back later over the player's connection.
            for (PluginMessageListener listener : server.getHostMessenger().getIncomingListeners(channel)) {
                try {
                    listener.onPluginMessageReceived(channel, player, reply);
                } catch (Throwable ex) {
                    server.trace(ex);
                }
            }
        }
    }

    /** The reply's UTF strings, and a trailing int for PlayerCount. */
    public static byte[] write(Object... parts) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Object part : parts) {
            if (part instanceof Integer number) {
                out.writeInt(number);
            } else {
                out.writeUTF((String) part);
            }
        }
        return bytes.toByteArray();
    }

    private static List<Object> read(byte[] reply) {
        List<Object> parts = new ArrayList<>();
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(reply));
            String subChannel = in.readUTF();
            parts.add(subChannel);
            parts.add(in.readUTF());
            if (subChannel.equals("PlayerCount")) {
                parts.add(in.readInt());
            }
        } catch (IOException ex) {
            parts.add("<unreadable>");
        }
        return parts;
    }
}
