// Stand-in for a hooked server that TacoHub's hooker asks for a player's values: a small TCP server on
// 127.0.0.1 that answers each request with its label and how many requests it has answered for that player.
package stubs.extras;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

public final class HookedPeer {

    public static final int DEFAULT_PORT = 25590;
    public static final String DEFAULT_LABEL = "online";

    /** The plug-in's me.rendavia.tacohub.hooker.Splitters.REQUEST, written out here instead of imported. */
    private static final String SEPARATOR = ";";

    private static ServerSocket server;

    private HookedPeer() {
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    /** Listens on 127.0.0.1:port; answers with this label. Throws when the port cannot be bound or it already runs. */
    public static synchronized void start(int port, String label) throws IOException {
        if (server != null) {
            throw new IOException("the peer already runs on port " + server.getLocalPort());
        }
        ServerSocket socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        server = socket;
        Thread thread = new Thread(() -> serve(socket, label), "hooked-peer-" + port);
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops listening; nothing happens when it does not run. */
    public static synchronized void stop() throws IOException {
        if (server != null) {
            server.close();
            server = null;
        }
    }

    /** Each connection: read "serverId;playerUUID", reply "serverId;label;answers for that player", close. */
    private static void serve(ServerSocket socket, String label) {
        Map<String, Integer> answered = new HashMap<>();
        while (!socket.isClosed()) {
            try (Socket client = socket.accept();
                 DataInputStream in = new DataInputStream(client.getInputStream());
                 DataOutputStream out = new DataOutputStream(client.getOutputStream())) {
                String request = in.readUTF();
                int split = request.lastIndexOf(SEPARATOR);
                String serverId = split < 0 ? request : request.substring(0, split);
                String player = split < 0 ? "" : request.substring(split + SEPARATOR.length());
                int count = answered.merge(player, 1, Integer::sum);
                out.writeUTF(serverId + SEPARATOR + label + SEPARATOR + count);
                out.flush();
            } catch (IOException e) {
                // A closed listening socket ends the loop; a failed connection only ends that exchange.
            }
        }
    }
}
