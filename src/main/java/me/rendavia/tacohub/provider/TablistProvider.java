/*
 * Builds each player's tab list: a header and footer from the tablist config, then a grid whose
 * columns are queue labels and whose rows are numbered config entries, each filled in by
 * PlaceholderAPI, rank data, the global player count, queue status and values fetched over TCP
 * from hooked servers. All literal text lives in the static strings array, and every index into it
 * goes through the ints table. The static block fills ints and then strings, the second by
 * decrypting Bean1.beans pairs with one of four routines. A hooked server that fails to answer is
 * moved from the verified to the unverified set, and its tokens get fallback text.
 */
package me.rendavia.tacohub.provider;

import beans.Bean0;
import beans.Bean1;

import io.github.nosequel.tab.shared.entry.TabElement;
import io.github.nosequel.tab.shared.entry.TabElementHandler;
import io.github.nosequel.tab.v1_16_R3.v1_16_R3TabAdapter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.clip.placeholderapi.PlaceholderAPI;
import me.rendavia.tacohub.TacoHub;
import me.rendavia.tacohub.hooker.Hooker;
import me.rendavia.tacohub.hooker.Splitters;
import me.rendavia.tacohub.listerners.events.ChatListener;
import me.rendavia.tacohub.utils.CC;
import me.rendavia.tacohub.utils.bukkit.ParticleEffect;
import me.rendavia.tacohub.utils.bungee.BungeeUtils;
import me.rendavia.tacohub.utils.files.features.HookerFile;
import me.rendavia.tacohub.utils.files.features.TablistFile;
import me.rendavia.tacohub.utils.queue.QueueManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * The tab library calls getElement for each player. That method reads only the static tables, the
 * config files and the plugin singleton, so one instance can serve every player.
 */
public class TablistProvider implements TabElementHandler {

    /**
     * Holds array sizes and positions used as indexes into strings, queues, the cipher mode and
     * the key length. It is filled by initInts from constant expressions and Bean0.beans string
     * lengths, and must be filled before any other static method here runs.
     */
    public static int[] ints;
    public v1_16_R3TabAdapter tabAdapter;
    public ParticleEffect.ParticlePacket.VersionIncompatibleException versionException;
    public ChatListener chatListener;
    /**
     * Holds the decrypted config paths, placeholder tokens, fallback values and console text. A
     * slot whose decryption threw holds null, and getElement passes such slots straight to
     * getString or replace, which throw NullPointerException on null.
     */
    public static String[] strings;
    /**
     * Bounds the TCP connect and each blocking read separately. A server that never answers can
     * therefore cost about one second to connect plus one per stalled read, and this is paid per
     * verified server for every grid cell.
     */
    private static final int HOOK_TIMEOUT_MILLIS = 1000;

    static {
        // The order matters. initStrings sizes and indexes strings through ints, and the decrypt
        // routines read their cipher mode and key length from ints, so filling strings first would
        // read an empty table.
        initInts();
        initStrings();
    }

    @Override
    public TabElement getElement(Player player) {
        // A new element is built on every call, so nothing from a previous player or refresh
        // carries over.
        TabElement element = new TabElement();

        // Reads the header path named by a strings slot and swaps one token for another strings
        // value. If the path is missing, Bukkit's getString returns null and the replace call
        // throws.
        element.setHeader(CC.translate(TablistFile.getConfig().getString(strings[ints[0x2301 & 0x4822]])
                .replace(strings[ints[0x801 & 0x553]], strings[ints[~0x1ccd & 0x1047]])));

        // The footer is built the same way as the header, from its own path and token pair.
        element.setFooter(CC.translate(TablistFile.getConfig().getString(strings[ints[0x283b & 0x1583]])
                .replace(strings[ints[~0x7cda & 4]], strings[ints[0x585 & ~0x25fa]])));

        // Four labels are written into fixed positions. Arrays.asList gives a fixed-size view, and
        // the outer loop calls get on it, so its upper bound must not pass the array length.
        String[] queues = new String[ints[0x2444 & 0x501e]];
        queues[ints[0x4295 & ~0x77df]] = strings[ints[0x10f & 0x1806]];
        queues[ints[~0x3eac & 0x2005]] = strings[ints[~0x4be8 & 0xa7]];
        queues[ints[~0x7ff5 & 0x5517]] = strings[ints[0x5c & ~0x37f6]];
        queues[ints[0x4e3 & 0x3213]] = strings[ints[0x6209 & 0xf]];
        List<String> queueList = Arrays.asList(queues);

        // The column index serves twice: it picks the queue label used in the config path, and it
        // is the column passed to element.add.
        for (int line = ints[~0x7ffb & 0x290]; line < ints[~0x7ff2 & 0x5186]; line++) {
            String queue = queueList.get(line);

            // Rows are numbered from an ints start value, and the key number is entry plus a fixed
            // offset from ints. For example, with offset k, row r reads the key ending in r+k.
            for (int entry = ints[0x602 & ~0x3f9f]; entry < ints[0x24a & ~0x4f45]; entry++) {
                // The path is a prefix, the queue label, a separator and the row number. Display
                // name and rank replace their tokens before PlaceholderAPI runs, so any
                // %placeholder% inside a display name or rank is expanded too. The global count
                // and rank colour are inserted after PlaceholderAPI, so they are never expanded.
                String text = PlaceholderAPI.setPlaceholders(player, TablistFile.getConfig().getString(String.valueOf(new StringBuilder().append(strings[ints[0xd1b & 0x408f]])
                        .append(queue)
                        .append(strings[ints[0x400c & ~0x6b31]])
                        .append(entry + ints[0x4581 & 0x233]))).replace(strings[ints[~0x6ff2 & 0x2c8d]], player.getDisplayName())
                        .replace(strings[ints[0x218e & 0x501e]], TacoHub.getInstance().getPermissionCore().getRank(player))).replace(strings[ints[0x83f & ~0x5cf0]], String.valueOf(BungeeUtils.getGlobalPlayers()))
                        .replace(strings[ints[~0x57ef & 0x101a]], TacoHub.getInstance().getPermissionCore().getRankColor(player));

                QueueManager queueManager = TacoHub.getInstance().getQueueManager();
                // These strings values are the defaults shown when the player is in no queue. They
                // replace the same tokens either way, so those tokens never survive into the tab
                // list.
                String queueName = strings[ints[0x2435 & ~0x3ea4]];
                String position = strings[ints[0x40b6 & ~0x4fed]];
                String queueSize = strings[ints[0x73 & ~0x7cec]];

                // position is the player's place in the queue and queueSize the number of players in
                // that queue.
                if (isNonZero(queueManager.inQueue(player) ? 1 : 0)) {
                    queueName = queueManager.getQueueName(player);
                    position = String.valueOf(queueManager.getPosition(player));
                    // The size is looked up by the name just read rather than by the player, so
                    // position and size always describe the same queue.
                    queueSize = String.valueOf(queueManager.getQueueSize(queueName));
                }

                // The queue tokens are replaced after PlaceholderAPI has run, so they are never
                // handed to it as placeholders.
                text = text.replace(strings[ints[0x416 & 0x6935]], queueName);
                text = text.replace(strings[ints[0x11ae & 0x205a]], position);
                text = text.replace(strings[ints[~0x7fca & 0x34dd]], queueSize);

                // The hooker config flag is read again for every cell. Turning it off skips all
                // network work and both hooked-server loops.
                if (isNonZero(HookerFile.getConfig().getBoolean(strings[ints[0x181e & 0x2116]]) ? 1 : 0)) {
                    if (isZero(Hooker.getVerified().isEmpty() ? 1 : 0)) {
                        for (String verified : Hooker.getVerified()) {
                            // The config section key is a prefix followed by the server name. Its
                            // ip and port children are read from that section below.
                            String serverId = String.valueOf(new StringBuilder()
                                    .append(strings[ints[0x1037 & 0x4057]])
                                    .append(verified));

                            // If the ip entry is missing, getString yields null and
                            // InetAddress.getByName(null) resolves to the loopback address.
                            String ip = HookerFile.getConfig().getString(String.valueOf(new StringBuilder()
                                    .append(serverId)
                                    .append(strings[ints[~0x6bc5 & 0x1d9]])));

                            // If the port entry is missing, Bukkit's getInt returns 0. Connecting
                            // to port 0 fails with an IOException, so the server falls into the
                            // catch branch.
                            int port = HookerFile.getConfig().getInt(String.valueOf(new StringBuilder()
                                    .append(serverId)
                                    .append(strings[ints[0x225d & ~0x3fc4]])));

                            // Ask the hooked server for this player's values; the reply parts are split by Splitters.REQUEST
                            try (Socket socket = connect(ip, port);
                                 DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                                 DataInputStream in = new DataInputStream(socket.getInputStream())) {

                                // Request format: server id, Splitters.REQUEST, player UUID, sent
                                // with writeUTF. writeUTF uses a 2-byte length prefix and modified
                                // UTF-8, so the peer must read it with readUTF. One connection is
                                // opened per verified server for every entry on every call.
                                // Connecting and each read wait at most HOOK_TIMEOUT_MILLIS, and a
                                // timeout fails the exchange like any other IOException.
                                out.writeUTF(String.valueOf(new StringBuilder()
                                        .append(verified)
                                        .append(Splitters.REQUEST)
                                        .append(player.getUniqueId())));
                                // Pushes the request out before readUTF blocks. Without it, a
                                // buffering stream could leave both sides waiting until the read
                                // timeout.
                                out.flush();

                                // readUTF first reads a 2-byte length and then that many bytes. If
                                // the peer closes early it throws EOFException, which the
                                // IOException branch handles.
                                String resultString = in.readUTF();
                                // String.split treats Splitters.REQUEST as a regular expression
                                // and drops trailing empty parts. A reply with too few parts makes
                                // the result index throw ArrayIndexOutOfBoundsException, which is
                                // not an IOException and leaves getElement.
                                String[] result = resultString.split(Splitters.REQUEST);

                                // Each server owns two tokens, built as prefix, server name and
                                // suffix, and each takes a different part of the reply. A server
                                // named lobby, for example, matches only tokens containing lobby
                                // between that prefix and suffix.
                                text = text.replace(String.valueOf(new StringBuilder()
                                        .append(strings[ints[~0x6fe5 & 0x81a]])
                                        .append(verified)
                                        .append(strings[ints[~0x39e4 & 0x305b]])), result[ints[~0x3756 & 0x2003]]);
                                text = text.replace(String.valueOf(new StringBuilder()
                                        .append(strings[ints[0x193e & 0x465d]])
                                        .append(verified)
                                        .append(strings[ints[0x3d & 0x29f]])), result[ints[0x2de & 0x5123]]);

                                Bean0.beans[0xf47 & 0x1000].length();
                                if (-Bean0.beans[0x2181 & 0x611].length() > Bean0.beans[0x4c6 & 0x134].length()) {
                                    return null;
                                }
                            } catch (IOException e) {
                                // On any I/O failure, including a timeout, the server's two tokens
                                // get fixed fallback strings, so the raw token text is not shown.
                                text = text.replace(String.valueOf(new StringBuilder()
                                        .append(strings[ints[0x83e & 0x21e]])
                                        .append(verified)
                                        .append(strings[ints[0x83f & ~0x2ae0]])), strings[ints[0x1e0 & 0x622e]]);

                                text = text.replace(String.valueOf(new StringBuilder()
                                        .append(strings[ints[0xb3 & 0x2021]])
                                        .append(verified)
                                        .append(strings[ints[0x462 & 0x20b2]])), strings[ints[0x182b & 0x62b3]]);

                                // Logs the failing server's name to the console in red, between
                                // two strings values.
                                Bukkit.getConsoleSender().sendMessage(String.valueOf(new StringBuilder()
                                        .append(ChatColor.RED)
                                        .append(strings[ints[0x52c & ~0x7d5b]])
                                        .append(verified)
                                        .append(strings[ints[0x6e5 & 0x2025]])));

                                // The server joins the unverified set, so the loop over unverified
                                // servers below fills its tokens with fallback text in this same
                                // cell.
                                Hooker.getVerified().remove(verified);
                                Bean0.beans[0x6b2a & ~0x7ffa].length();
                                Hooker.getUnverified().add(verified);
                                Bean0.beans[0x302 & ~0x6bdf].length();
                            }
                            Bean0.beans[0x104e & ~0x7bfe].length();
                            if (null != null) {
                                return null;
                            }
                        }
                    }

                    // This runs whenever hooks are enabled, whether or not any verified servers
                    // exist. Every unverified server's two tokens get fallback text, and a server
                    // can appear here right after failing above.
                    for (String unverified : Hooker.getUnverified()) {
                        text = text.replace(String.valueOf(new StringBuilder()
                                .append(strings[ints[0x2126 & 0xa3e]])
                                .append(unverified)
                                .append(strings[ints[0x27 & 0x24a7]])), strings[ints[~0x5fd1 & 0x49a9]]);
                        text = text.replace(String.valueOf(new StringBuilder()
                                .append(strings[ints[0x869 & ~0x5ec2]])
                                .append(unverified)
                                .append(strings[ints[0x2b & 0x30aa]])), strings[ints[0x22b & 0x71bb]]);
                        Bean0.beans[~0x75db & 0x4140].length();
                        if (Bean0.beans[0x1003 & 0xc01].length() << Bean0.beans[0x122d & 0x2953].length() < 0) {
                            return null;
                        }
                    }
                }

                // The entry is placed at column line and row entry, colour codes translated like the
                // header and footer. Each pair is written once per call.
                element.add(line, entry, CC.translate(text));
                Bean0.beans[~0x5797 & 0x202].length();
                if (-Bean0.beans[~0x7ebc & 0x4435].length() >= 0) {
                    return null;
                }
            }
            Bean0.beans[~0x7f92 & 0x7b00].length();
            if (Bean0.beans[~0x7eda & 0x2001].length()
                    << (Bean0.beans[0x55 & 0x2109].length() << Bean0.beans[0x2041 & 0x500b].length()) <= ((0x345d
                    & ~0x7626 ^ 0x10c9 & ~0x7283) << Bean0.beans[~0x73da & 0x4381].length()
                    & ((~0x3b16 & 0x20ab ^ ~0x7744 & 0x22b8) << Bean0.beans[~0x71f6 & 0x2063].length() ^ ~0 & ~0))) {
                return null;
            }
        }

        // The element has a header, a footer and one text per column and row visited by the loops.
        return element;
    }

    /** Opens a hooked server's connection; connecting and each read wait at most HOOK_TIMEOUT_MILLIS. */
    private static Socket connect(String ip, int port) throws IOException {
        // The socket is created unconnected so that connect can take a timeout. The plain
        // Socket(host, port) constructor would wait as long as the operating system allows. The
        // DNS lookup in getByName runs before connect and is not bounded by HOOK_TIMEOUT_MILLIS.
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(InetAddress.getByName(ip), port), HOOK_TIMEOUT_MILLIS);
        // SO_TIMEOUT makes each blocking read throw SocketTimeoutException, a subclass of
        // IOException, once the limit passes. The caller closes the returned socket through
        // try-with-resources.
        socket.setSoTimeout(HOOK_TIMEOUT_MILLIS);
        return socket;
    }

    /**
     * Picks between two constant-derived booleans depending on whether i equals 0. Callers pass 1
     * or 0 from a condition.
     */
    public static boolean isZero(int i) {
        return i == 0 ? (0xc01 & ~0x2dea) != 0 : (0x44 & ~0x3fdf) != 0;
    }

    /**
     * Base64-decodes the input, reads the bytes as UTF-8, then XORs each char with the key char at
     * a cycling index. For a two-char key, positions 0, 2 and 4 use the first key char and 1 and 3
     * the second. Malformed UTF-8 becomes U+FFFD before the XOR. An empty key makes the modulo
     * throw ArithmeticException, and empty input yields an empty string.
     */
    public static String xorDecode(String encryptedText, String secretKey) {
        String decodedText = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedXorText = new StringBuilder();
        char[] keyChars = secretKey.toCharArray();
        // The key position starts from an ints value and advances once per char, so keyChars[index
        // % length] wraps around the key.
        int index = ints[0x16c8 & 0x4000];
        char[] chars = decodedText.toCharArray();
        for (int i = ints[~0x7aae & 0x2802]; i < chars.length; i++) {
            char ch = chars[i];
            decodedXorText.append((char) (ch ^ keyChars[index % keyChars.length]));
            Bean0.beans[0x1116 & ~0x5dff].length();
            index++;
            Bean0.beans[0x2225 & 0x488].length();
            if ((((0x10f7 & 0x42f9 ^ 0xa3 & ~0x6f0d) << Bean0.beans[0x163 & 0x211].length()
                    ^ (~0x438b & 0xf0) + (~0x6604 & 0x73) - (~0x5a85 & 0x40fa) + (0x3078 & 0x49ba))
                    << Bean0.beans[0xd1 & ~0x5fd8].length() & ((Bean0.beans[~0x1ff8 & 0x204].length()
                    << (Bean0.beans[0x140d & 0x2aa1].length() << Bean0.beans[~0x7776 & 0x2451].length())
                    ^ (0x3c & 0x60be ^ 0xb7 & 0x1377)) << Bean0.beans[~0x779e & 0x4001].length()
                    ^ -Bean0.beans[~0x4b2c & 0x4829].length())) != ((Bean0.beans[0x4814 & ~0x5dd2].length()
                    << (Bean0.beans[0x6103 & 0x1219].length()
                    << (Bean0.beans[0x1061 & 0x4205].length() << Bean0.beans[0x501 & ~0x7d26].length()))
                    ^ (~0xe35 & 0x44a ^ 0xe7 & ~0x6f88)) & ((0x9d9 & 0x5659 ^ 0x43 & 0x22e6)
                    << Bean0.beans[~0x7666 & 0x7425].length() ^ (0x2aeb & 0xab ^ 0x2c4 & ~0x6b7d)
                    ^ -Bean0.beans[~0x5fee & 0x4401].length()))) {
                return null;
            }
        }
        // The result is the XOR output as chars. It is not re-encoded, so it may hold any char
        // values the XOR produces.
        return String.valueOf(decodedXorText);
    }

    /**
     * Picks between two constant-derived booleans depending on whether i is less than i1.
     */
    public static boolean isLess(int i, int i1) {
        return i < i1 ? (~0x3ff6 & 0x2293) != 0 : (0x300a & ~0x37eb) != 0;
    }

    /**
     * Hashes the key string's UTF-8 bytes with the digest named in Bean0.beans and uses the whole
     * digest as key material. The cipher transformation also comes from Bean0.beans, and the mode
     * passed to init comes from ints. The full digest length must be a key size that cipher
     * accepts.
     */
    public static String decryptAes(String data, String key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(Bean0.beans[0x218d & 5]);
            byte[] keyBytes = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, Bean0.beans[0x86 & ~0x55b9]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0xd86 & ~0x6fe9]);
            cipher.init(ints[~0x7fec & 0x662a], secretKey);
            // The data is Base64 text. Bad Base64, a wrong key or bad padding all throw here and
            // are caught below.
            byte[] decodedBytes = cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
            return new String(decodedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same flow as decryptAes, but the digest, key and cipher names are read from other Bean0.beans
     * slots.
     */
    public static String decryptBlowfish(String data, String key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(Bean0.beans[0x842 & 0x203a]);
            byte[] keyBytes = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            // Unlike decryptDes, the full digest is kept as the key, so its length must suit the
            // cipher named in Bean0.beans.
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, Bean0.beans[~0x4fdc & 0x4407]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0x720b & ~0x7e6c]);
            cipher.init(ints[~0x77fd & 0x53a2], secretKey);
            byte[] decodedBytes = cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
            return new String(decodedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Allocates strings and fills each slot with one decoder chosen per slot, passing a data and
     * key pair from Bean1.beans. This runs once during class initialization. An out-of-range index
     * throws there, which surfaces as ExceptionInInitializerError and leaves the class unusable.
     */
    public static void initStrings() {
        strings = new String[ints[0xac & ~0x6dd3]];
        // A slot's decoder must match how its Bean1 data was produced. Swapping decoders makes the
        // decrypt routines return null and the XOR routine return garbled text.
        strings[ints[0x7743 & 0x84]] = decryptDes(Bean1.beans[0x249f & ~0x3de0], Bean1.beans[~0x7dce & 0x1ce0]);
        strings[ints[0xd9d & ~0x7fde]] = decryptBlowfish(Bean1.beans[~0x5dd6 & 0xf1], Bean1.beans[0x22b & 0x4ca2]);
        strings[ints[0x10ae & 2]] = decryptAes(Bean1.beans[0x3063 & 0x402b], Bean1.beans[0x11ec & 0x835]);
        strings[ints[~0x2ffc & 0x813]] = xorDecode(Bean1.beans[0xc25 & ~0x7cd8], Bean1.beans[0x426 & ~0x7e81]);
        strings[ints[0x2146 & ~0x6f5b]] = decryptBlowfish(Bean1.beans[0x116f & 0x427], Bean1.beans[0x5068 & 0x5bb]);
        strings[ints[0x47 & 0xfa5]] = decryptBlowfish(Bean1.beans[0x2129 & ~0x3994], Bean1.beans[0x306a & 0x82e]);
        strings[ints[0x1b0e & 0x2007]] = decryptDes(Bean1.beans[0x422b & ~0x7f94], Bean1.beans[0x496e & ~0x5fd3]);
        strings[ints[0x4847 & 0x2f]] = decryptDes(Bean1.beans[0x283d & ~0x68d0], Bean1.beans[0x46e & 0x682f]);
        strings[ints[~0x4ff3 & 0x1a8]] = decryptBlowfish(Bean1.beans[~0x4790 & 0x43bf], Bean1.beans[0x37b & 0x2034]);
        strings[ints[0x1929 & 0x201f]] = xorDecode(Bean1.beans[~0x7fca & 0x33], Bean1.beans[0x5073 & 0x2132]);
        strings[ints[0x40b & 0x521f]] = xorDecode(Bean1.beans[0x5233 & 0x533], Bean1.beans[0x4a35 & ~0x5e43]);
        strings[ints[~0x3ef3 & 0x43d]] = xorDecode(Bean1.beans[0x1135 & 0x44fd], Bean1.beans[0xb6 & 0x6a76]);
        strings[ints[~0x5ef0 & 0x409d]] = decryptBlowfish(Bean1.beans[0x60bf & 0x777], Bean1.beans[~0x3f47 & 0x7d]);
        strings[ints[~0x67f1 & 0x4e]] = decryptBlowfish(Bean1.beans[~0x7bc6 & 0xf9], Bean1.beans[~0x7b81 & 0x20ba]);
        strings[ints[0x80f & ~0x6ad0]] = decryptAes(Bean1.beans[0xbb & 0x5b3b], Bean1.beans[0x407c & 0x53e]);
        strings[ints[0x212 & 0x890]] = xorDecode(Bean1.beans[0x683d & 0x1bd], Bean1.beans[0x653f & 0x7e]);
        strings[ints[~0x3bce & 0x3b93]] = xorDecode(Bean1.beans[~0x2bc0 & 0x22ff], Bean1.beans[0x140 & ~0x5726]);
        strings[ints[0x212 & 0x7c72]] = decryptAes(Bean1.beans[0x4051 & 0x449], Bean1.beans[0x62 & ~0x173d]);
        strings[ints[0xa13 & 0xd3]] = decryptBlowfish(Bean1.beans[~0x7ebc & 0x7b], Bean1.beans[0x386c & 0x4046]);
        strings[ints[0x231c & 0x1034]] = decryptBlowfish(Bean1.beans[0xd7 & 0xb6d], Bean1.beans[0x60de & 0x1246]);
        strings[ints[~0x6ad5 & 0x200a]] = decryptBlowfish(Bean1.beans[0x2147 & 0x2ff], Bean1.beans[0x949 & ~0x5f25]);
        strings[ints[~0x49aa & 0x837]] = decryptDes(Bean1.beans[0x149 & 0x2cd9], Bean1.beans[0xea & 0x235e]);
        strings[ints[0x4596 & ~0x5fe8]] = decryptBlowfish(Bean1.beans[~0x7784 & 0x204f], Bean1.beans[0x6ed & 0x305c]);
        strings[ints[0x1497 & 0x6157]] = decryptDes(Bean1.beans[0x50cd & ~0x7ba0], Bean1.beans[0x204e & 0x4a6e]);
        strings[ints[0x1d & 0x438]] = xorDecode(Bean1.beans[~0x37b0 & 0x206f], Bean1.beans[0xa50 & 0x78]);
        strings[ints[~0x3362 & 0x119]] = decryptDes(Bean1.beans[~0x7fa6 & 0x1955], Bean1.beans[0x5a & ~0x5fad]);
        strings[ints[0x91b & 0x265a]] = xorDecode(Bean1.beans[0x207b & 0x1957], Bean1.beans[0x3857 & ~0x7ba3]);
        strings[ints[0xbb & 0x305b]] = decryptDes(Bean1.beans[~0x7baa & 0x415d], Bean1.beans[0x2b57 & 0x105e]);
        strings[ints[0x85e & ~0x7f62]] = decryptDes(Bean1.beans[0x57 & 0x8ff], Bean1.beans[0x1478 & 0x2159]);
        strings[ints[0x19d & 0x401d]] = decryptAes(Bean1.beans[~0x7c22 & 0x459], Bean1.beans[~0x7fa5 & 0x36fe]);
        strings[ints[0x81e & 0x303e]] = decryptBlowfish(Bean1.beans[0x505b & 0x5b], Bean1.beans[~0x3f80 & 0x20dc]);
        strings[ints[0x40ff & ~0x4ae0]] = decryptBlowfish(Bean1.beans[0x237d & ~0x77a0], Bean1.beans[~0x3ea1 & 0x25e]);
        strings[ints[0x1130 & 0x4020]] = decryptBlowfish(Bean1.beans[0x5f & ~0x7e80], Bean1.beans[0x54f8 & ~0x7f9f]);
        strings[ints[0x4061 & ~0x75d6]] = xorDecode(Bean1.beans[~0x169a & 0x1461], Bean1.beans[0x8e2 & 0x1462]);
        strings[ints[0x26a & ~0x7f4c]] = xorDecode(Bean1.beans[0x7de7 & 0x63], Bean1.beans[~0x7d1a & 0x4864]);
        strings[ints[0xe7 & 0x4023]] = decryptDes(Bean1.beans[~0x6998 & 0x2065], Bean1.beans[~0x1f91 & 0xe6]);
        strings[ints[0x1224 & ~0x5fd9]] = decryptBlowfish(Bean1.beans[0x377 & 0x1067], Bean1.beans[0x6ee & ~0x7f97]);
        strings[ints[0x1225 & 0x4865]] = xorDecode(Bean1.beans[0x6069 & ~0x7916], Bean1.beans[0x686a & 0x166a]);
        strings[ints[~0x7f51 & 0x3367]] = decryptDes(Bean1.beans[~0x2f84 & 0x1ef], Bean1.beans[0x1b6d & 0x4ee]);
        strings[ints[0x83f & ~0x5fd8]] = decryptBlowfish(Bean1.beans[0x236f & 0x10ed], Bean1.beans[~0x6c11 & 0x86f]);
        strings[ints[0x46ad & 0x3a]] = decryptBlowfish(Bean1.beans[~0x5f10 & 0x86f], Bean1.beans[0x571 & 0x4876]);
        strings[ints[0x22d & 0x2039]] = decryptDes(Bean1.beans[0xf1 & ~0x5f84], Bean1.beans[0x872 & 0x2472]);
        strings[ints[0x87e & 0x2aa]] = xorDecode(Bean1.beans[0x417f & 0xcf3], Bean1.beans[0x474 & 0x217c]);
        strings[ints[~0x5c10 & 0x503b]] = xorDecode(Bean1.beans[0x3175 & 0x7d], Bean1.beans[0x3fe & ~0x2f89]);
    }

    /**
     * Like decryptAes, except the digest is cut to a length taken from ints before it becomes the
     * key. The cut length must be a valid key size for the cipher named in Bean0.beans.
     */
    public static String decryptDes(String data, String key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(Bean0.beans[0x4c16 & 0x1123]);
            // Arrays.copyOf cuts the digest to the length held in ints, or pads it with zero bytes
            // if that length is longer. For example, a 32-byte digest cut to 8 keeps its first 8
            // bytes.
            byte[] keyBytes = Arrays.copyOf(messageDigest.digest(key.getBytes(StandardCharsets.UTF_8)), ints[~0x3ba0 & 0x88]);

            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, Bean0.beans[0x807 & 0x4517]);

            Cipher cipher = Cipher.getInstance(Bean0.beans[0x5407 & 0x20df]);

            // The opmode constant comes from ints, so the table entry must hold the value Cipher
            // expects for decryption.
            cipher.init(ints[0x2802 & 0x128e], secretKeySpec);

            byte[] decodedBytes = cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));

            return new String(decodedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // As in the other decrypt routines, a failure prints and yields null, which later
            // leaves a null strings slot.
            e.printStackTrace();
            return null;
        }
    }

    // Builds the index table through which every string and array slot in this class is addressed
    public static void initInts() {
        // Every entry below is built from literals and Bean0.beans string lengths. Changing the
        // length of any Bean0 string shifts these values and so changes which strings slot, queue
        // label or key length each lookup reaches. Java initializes Bean0 on first access, before
        // these reads.
        ints = new int[~0x4dd0 & 0x407d];
        // Java precedence decides these expressions: + and - bind tighter than <<, << tighter than
        // &, and & tighter than ^. Rewriting one without the same grouping changes its value.
        ints[0x1e0a & ~0x3faa] = ((0x678 & ~0x5f97 ^ ~0x6fb0 & 0x2ccf) << Bean0.beans[7 & 0x1169].length()
                ^ (0x54d7 & 0xbd3 ^ 0x197 & ~0x4f49))
                << (Bean0.beans[0x9a1 & 0x2205].length() << Bean0.beans[~0x2b4e & 0x2001].length()) & (((0x4096
                & ~0x5d8b ^ 0x2f & 0x180f)
                << (Bean0.beans[~0x1f7e & 0x329].length() << Bean0.beans[~0x7fea & 0x46b].length())
                ^ (0x3d8 & ~0x6325 ^ 0x50bf & 0xaff))
                << (Bean0.beans[0x4a1 & 0xa01].length() << Bean0.beans[0x4001 & 0x20c3].length())
                ^ -Bean0.beans[0x1041 & ~0x59ee].length());
        // Some entries are just a Bean0 string's length, so a Bean0 string of length 3 puts 3 in
        // the slot.
        ints[0x3bd & 0x1843] = Bean0.beans[0x201 & 0x5811].length();
        // a << b multiplies by 2 to the power b. With lengths 3 and 2, for example, the slot gets
        // 3 << 2, which is 12.
        ints[0xa02 & 0x7006] = Bean0.beans[0x5283 & 0x2871].length() << Bean0.beans[0x135 & ~0x1bf6].length();
        ints[~0x2ffc & 0x967] = Bean0.beans[~0x74eb & 0x300c].length();
        // The inner shift is evaluated first. With lengths 1, 1 and 2, for example, 1 << (1 << 2)
        // is 1 << 4, which is 16.
        ints[0x24a4 & ~0x6ee1] = Bean0.beans[~0x66fc & 5].length()
                << (Bean0.beans[0x2201 & 0x1841].length() << Bean0.beans[0x2a3 & 0x105].length());
        // The shift applies before the XORs, so only the parenthesized group is shifted. The
        // unshifted terms are XORed onto the result afterwards.
        ints[0x805 & ~0x7a22] = ~0x7f4f & 0x1e96 ^ 0x2fd & ~0x7346 ^ (~0x779a & 0xcf ^ 0x644e & 0x127e)
                << (Bean0.beans[0x1087 & ~0x1af6].length() << Bean0.beans[0x5503 & 0x20f1].length());
        ints[~0x3df1 & 7] = Bean0.beans[~0x77db & 0x248c].length() << Bean0.beans[0x19c5 & 0x2439].length();
        // Entries built only from literals, like this one, do not depend on Bean0 and stay fixed
        // whatever its strings hold.
        ints[~0x5e58 & 0x247] = 0x40fc & ~0x4083 ^ 0x407b & 0x2ffb;
        ints[0x39db & ~0x7df7] = Bean0.beans[0x347 & ~0x1bf6].length() << Bean0.beans[0x220e & 0x874].length();
        // The four-term sum is computed first, then XORed with the shifted group, because additive
        // operators bind tighter than << and << tighter than ^.
        ints[0x1009 & 0x4c5d] = (0xd1d & 0x5f) + (0x833 & 0x4037) - (~0x26 & ~0x2e) + (0x2a0f & 0x54c)
                ^ (0x427c & 0x8f8 ^ 0x20b9 & ~0x3d80) << Bean0.beans[0x1d3 & 0x4625].length();
        ints[~0x52f5 & 0x401e] = (0x6e0 & ~0x7e93 ^ ~0x6be0 & 0x6819 ^ (0x4a68 & ~0x7a9c ^ 0x427f & 0x57f)
                << (Bean0.beans[0x4401 & 0x105].length() << Bean0.beans[0x2069 & 0x5117].length()))
                << (Bean0.beans[~0x37de & 0x303].length() << Bean0.beans[0x251 & 0x1025].length());
        ints[0x40b & 0x68bb] = (0x51ea & ~0x7ff5 ^ ~0x7fca & 0x1133
                ^ (0x59f & 0xbf ^ 0x7380 & 0x8f) << Bean0.beans[0x2ab & 0x105].length())
                << Bean0.beans[~0x673e & 0x4001].length();
        ints[~0x7db3 & 0x50f] = (~0x3f90 & 0xbef) + (0x1b99 & 0x81) - (0x208a & 0x4086) + (~0x3786 & 0x71b)
                ^ (~0x777a & 0x59d ^ 0x52ae & ~0x7759)
                << (Bean0.beans[0x20a1 & ~0x39ba].length() << Bean0.beans[~0x6ffe & 0xb5].length());
        ints[0x22d & 0x198d] = Bean0.beans[0x6076 & 4].length()
                << (Bean0.beans[5 & 0x24c3].length() << Bean0.beans[~0x3abe & 0x1881].length());
        ints[~0x7750 & 0xe] = ~0x3e81 & 0x386c ^ 0x8e1 & 0x479;
        ints[0x212f & 0x1c8f] = ((0x1ce & ~0xfd3) + (0x4077 & ~0x7e88) - (0x6478 & 0x39) + (0x20b6 & 0x5877)
                ^ (0x367d & ~0x3f80 ^ ~0x7dc1 & 0x4c3e) << Bean0.beans[0x240d & 0x4893].length())
                << Bean0.beans[0x2029 & 0x401].length();
        ints[~0x75ef & 0x11b2] = 0x70ac & 0xca2 ^ 0x38ed & 0x2ad
                ^ Bean0.beans[0x20d & ~0x6f5c].length() << Bean0.beans[0x4283 & 0x1865].length();
        ints[0x61b3 & 0x101d] = Bean0.beans[0x3081 & 0x809].length() << (Bean0.beans[0x207 & 0x2131].length()
                << (Bean0.beans[~0x5ff0 & 0x1e1].length() << Bean0.beans[0x423 & 0x101].length()));
        ints[0x5052 & 0x33e] = 0x6a75 & 0x14d4 ^ 0x625d & ~0x6fba;
        ints[~0x79e0 & 0x6953] = ((0x27f & 0x1d7b ^ 0x16e & 0x1c6a) << Bean0.beans[~0x69fe & 0x4019].length()
                ^ (0x4a36 & 0x67 ^ 0x8d & ~0x33f2)) << Bean0.beans[0x2c03 & ~0x3cd2].length();
        ints[0xbd & 0x514] = ~0x3378 & 0x2e7 ^ 0x196 & ~0x7b43;
        ints[0x1a57 & ~0x1fea] = (0x2ef & 0x10ed ^ 0x8aa & 0x10bb) << Bean0.beans[0x19a5 & ~0x3dee].length()
                ^ (0x524e & 0x244e) + (0xc21 & 0x62a1) - (0x52de & 0x457) + (0x4083 & 0xae);
        ints[0x2016 & 0x5c97] = ((~0x7bee & 0x2951) + (0x7c & 0x217c) - (~0x7f90 & 0x106f) + (0x57d & ~0x3f06)
                ^ (0x416e & 0x42f ^ ~0x5b62 & 0x269)
                << (Bean0.beans[~0x3b9e & 0x901].length() << Bean0.beans[0x18f & 0x3201].length()))
                << Bean0.beans[0x45 & 0x2881].length();
        ints[0x237 & ~0x7ee0] = 0x507e & 0xc77 ^ ~0x5b96 & 0x4965;
        ints[0x418 & 0x139] = Bean0.beans[0x404 & 0x13ec].length() << Bean0.beans[5 & ~0x1a99].length();
        ints[0x2819 & 0x139] = 0x127b & 0x7b ^ 0x62 & ~0x3795;
        ints[0x1a & 0x149a] = (0x1bbb & 0x7e ^ 0x6037 & 0x3b7) << Bean0.beans[~0x77de & 0x1581].length();
        ints[0x101b & 0x22df] = Bean0.beans[0x44cb & 0x3211].length()
                << (Bean0.beans[0x4084 & 0x44].length() << Bean0.beans[0xc49 & 0x2301].length())
                ^ (0x79 & 0x2f9 ^ ~0x6bcd & 0x4323);
        ints[0x41c & ~0x5d41] = ((~0x5f64 & 0x52df ^ ~0x1d51 & 0x19be) << Bean0.beans[0x2395 & 0x403].length()
                ^ (0x212d & 0x462d ^ 0x4a50 & 0x44c))
                << (Bean0.beans[1 & ~0x7f4c].length() << Bean0.beans[0x1021 & 0xcc9].length());
        ints[~0x7fc0 & 0x521d] = ~0x7d88 & 0x4476 ^ 0x8fb & 0x746f;
        ints[0x421e & 0x41e] = (~0x2c65 & 0x2098 ^ 0x56bf & 0xd7) << Bean0.beans[~0x6df6 & 0x4843].length();
        ints[0x60df & ~0x7fe0] = 0x40c5 & 0x18fd ^ 0xca7 & ~0x1c59 ^ (0x46bc & ~0x5645 ^ ~0x3f50 & 0x16f7)
                << (Bean0.beans[0x49f & 0x4801].length() << Bean0.beans[0x638b & ~0x77de].length());
        // Here the shift count is a literal expression, while the value being shifted comes from a
        // Bean0 length.
        ints[~0x7fcf & 0x6820] = Bean0.beans[0x1c61 & 0x6091].length() << (0x4f7 & 0x23a7 ^ 0x24bb & ~0x2f19);
        ints[0xa1 & 0x2d33] = (0x11bc & ~0x7741 ^ 0x70ad & 0x8ed)
                << (Bean0.beans[~0x3fbc & 0x1e01].length() << Bean0.beans[0x44c1 & 0x91b].length())
                ^ (0x22c1 & 0x4471 ^ 0x1ac & 0x3e27);
        ints[0x226a & 0x5a3] = (0x4297 & 0x1b5 ^ 0x208c & 0x285) << Bean0.beans[0x1521 & 0x4083].length();
        ints[0x22ab & 0xc23] = 0x290a & 0x8f ^ 0x7269 & 0x929;
        ints[~0x57d3 & 0x42a4] = (~0x7b10 & 0x22ab ^ 0x18a3 & 0xb2)
                << (Bean0.beans[~0x7dfc & 0x1585].length() << Bean0.beans[0x420b & ~0x4b8a].length());
        ints[0x603d & 0xb25] = ~0x718a & 0x417b ^ 0x855 & 0x2154;
        ints[~0x7f89 & 0x4226] = (0x32bc & ~0x7e4e ^ 0x4693 & ~0x763e
                ^ (0x52a5 & 0xcad ^ 0x60b5 & ~0x734b) << Bean0.beans[0x7413 & 0xc1].length())
                << Bean0.beans[0x81 & 0x523].length();
        ints[~0x36d8 & 0x47f] = (0x50fe & ~0x7f41 ^ ~0x734e & 0x11a1) << Bean0.beans[~0x77f6 & 0x141].length()
                ^ (~0x1ed0 & 0x67 ^ ~0x3bc1 & 0x17e);
        ints[0xe8 & 0x43a] = ((0x698a & ~0x6d35 ^ 0x66bf & 0xbb) << Bean0.beans[0x5543 & 0x2211].length()
                ^ (~0xf89 & 0x417 ^ 0x54f1 & 0x171)) << Bean0.beans[~0x7afa & 0x2224].length();
        ints[0x402f & 0x3239] = (0xcb & 0x7b ^ 0x2070 & ~0x7f0d)
                << (Bean0.beans[0x1403 & 0x68d5].length() << Bean0.beans[~0x775e & 0x445].length())
                ^ (0x981 & ~0x3db4) + (0x567 & 0x607f) - (0x34 & ~0x5fdf) + (0x50fd & ~0x5a82);
        ints[0x406a & 0x2c3f] = (~0x1638 & 0x1f ^ 0x1013 & 0x48f2) << Bean0.beans[~0x3d66 & 0x2105].length();
        ints[0x206b & 0x182b] = 0x3939 & 0xaf ^ ~0x37ed & 0x3c3;
        ints[0x406c & ~0x7dd1] = ((~0x7f99 & 0x69fc) + (0x24 & 0x2161) - (0x2054 & 0xc5c) + (0x59 & 0x7c5f)
                ^ (0x963 & 0x663 ^ 0x4026 & ~0x581d) << Bean0.beans[0x811 & 0x1243].length())
                << (Bean0.beans[0x4041 & 0x3b3].length() << Bean0.beans[0x2621 & 0x485d].length());
    }

    /**
     * Picks between two constant-derived booleans depending on whether i is non-zero. getElement
     * wraps its queue and hook-flag conditions in this call.
     */
    public static boolean isNonZero(int i) {
        return i != 0 ? (0x17 & 0x7289) != 0 : (~0x7ddf & 0x4a) != 0;
    }
}
