/*
 * Tracks backend servers and player counts over Bukkit plugin messaging. The refresh methods write
 * request payloads with Guava's ByteArrayDataOutput and send them through the first online player,
 * because a plugin message has to travel over a player connection. Replies arrive in
 * onPluginMessageReceived, which sets globalPlayers, creates BungeeServer entries and updates
 * their counts. All channel and sub-channel texts live in the strings table, which the static
 * block builds from Bean0.beans through the decrypt helpers and xorDecode; every lookup into it
 * goes through intConstants.
 */
package me.rendavia.tacohub.utils.bungee;

import beans.Bean0;

import com.google.common.collect.Iterables;
import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import io.github.nosequel.tab.v1_10_R1.v1_10_R1TabAdapter$1;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.TacoHub;
import me.rendavia.tacohub.selector.subselector.menu.SubSelectorMenu;

import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class BungeeUtils implements PluginMessageListener
{

    /**
     * Iterated by refreshServerCount; BungeeServer's constructor appends to it.
     */
    public static List<BungeeServer> servers;
    public static List<String> serverNames;
    /**
     * Starts from an intConstants value and is overwritten whenever a count reply carries the
     * matching all-servers name.
     */
    public static int globalPlayers;
    /**
     * Keys are exact server names, while the global-count check in onPluginMessageReceived
     * compares case-insensitively.
     */
    public static Map<String, BungeeServer> serversByName;
    public static int[] intConstants;
    /**
     * Holds the decoded texts; an entry is null if its decrypt helper caught an exception.
     */
    public static String[] strings;
    
    public SubSelectorMenu subSelectorMenu;
    public v1_10_R1TabAdapter$1 tabAdapter;
    static
    {
        // initIntConstants must come first because initStrings takes its array size and every slot
        // index from intConstants.
        initIntConstants();
        initStrings();
        // The collections must exist before any BungeeServer is constructed, since its constructor
        // adds to all three.
        BungeeUtils.serversByName = new HashMap<String, BungeeServer>();
        BungeeUtils.servers = new ArrayList<BungeeServer>();
        BungeeUtils.serverNames = new ArrayList<String>();
        BungeeUtils.globalPlayers = BungeeUtils.intConstants[0x802 & 0x5139];
    }

    /**
     * Writes a sub-channel and an argument, then sends through whichever player is online first;
     * the count is not updated here, only when a reply is received.
     */
    public static void refreshGlobalCount() {
        final ByteArrayDataOutput dataOutput = ByteStreams.newDataOutput();
        dataOutput.writeUTF(BungeeUtils.strings[BungeeUtils.intConstants[0x187 & 0x1d]]);
        dataOutput.writeUTF(BungeeUtils.strings[BungeeUtils.intConstants[~0x7fb0 & 0x2bb6]]);
        // With the default null, getFirst returns null when nobody is online, and then no request
        // goes out.
        final Player player = Iterables.getFirst(TacoHub.getInstance().getOnlinePlayers(), null);
        if (isNotNull(player)) {
            player.sendPluginMessage(TacoHub.getInstance(), BungeeUtils.strings[BungeeUtils.intConstants[0x847 & ~0x7ed8]], dataOutput.toByteArray());
        }
    }

    /**
     * Sends one request per known server, each carrying that server's name as the argument, so the
     * replies can be matched by name.
     */
    public static void refreshServerCount() {
        for (final BungeeServer bungeeServer : BungeeUtils.servers) {
            final ByteArrayDataOutput dataOutput = ByteStreams.newDataOutput();
            dataOutput.writeUTF(BungeeUtils.strings[BungeeUtils.intConstants[~0x7fd2 & 0x3f1d]]);
            dataOutput.writeUTF(bungeeServer.getName());
            // The player is fetched again on each pass; if nobody is online, every request in the
            // loop is skipped.
            final Player player = Iterables.getFirst(TacoHub.getInstance().getOnlinePlayers(), null);
            if (isNotNull(player)) {
                player.sendPluginMessage(TacoHub.getInstance(), BungeeUtils.strings[BungeeUtils.intConstants[0x408e & 0x62e]], dataOutput.toByteArray());
            }
            Bean0.beans[0x2140 & 0x4c18].length();
            if (((0x45ac & ~0x7f5b ^ 0x3199 & 0x8b9 ^ (0x1a0d & ~0x7e6b ^ ~0x5540 & 0x1519)
                    << (Bean0.beans[0x2421 & 0x1913].length() << Bean0.beans[~0x1ff8 & 0x461].length())) & ((0x2410
                    & ~0x6e5f ^ 0x54ff & 0x33f) << Bean0.beans[0x861 & ~0x3ffa].length()
                    ^ (~0x3fb4 & 0x9e0 ^ 0x2077 & 0xf7) ^ -Bean0.beans[0x2007 & ~0x2ebe].length())) != 0) {
                return;
            }
        }
    }

    /**
     * Hashes the secret's UTF-8 bytes with the digest named in Bean0.beans and uses the full
     * digest as the key. It then Base64-decodes the input and runs the cipher with the opmode
     * stored in intConstants. Any exception, including a NullPointerException from a null
     * argument, is printed and turned into null.
     */
    public static String decryptBlowfish(final String encrypted, final String secret) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[0x93 & 0x40a]).digest(secret.getBytes(StandardCharsets.UTF_8)), Bean0.beans[~0x4f9c & 0x517]);
            final Cipher cipher = Cipher.getInstance(Bean0.beans[0x583 & 0xf]);
            cipher.init(BungeeUtils.intConstants[0xa8f & 0x1112], key);
            // Input text and result are both treated as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static List<BungeeServer> getServers() {
        return BungeeUtils.servers;
    }

    /**
     * Sends over the given player's own connection, not a borrowed one, with a sub-channel field
     * followed by the target server name.
     */
    public static void sendToServer(final Player player, final String server) {
        final ByteArrayDataOutput dataOutput = ByteStreams.newDataOutput();
        try {
            dataOutput.writeUTF(BungeeUtils.strings[BungeeUtils.intConstants[0x30e & 0x481a]]);
            dataOutput.writeUTF(server);
        }
        catch (Exception ex) {
            // The log line begins with a prefix from strings, then the exception message.
            System.out.println(BungeeUtils.strings[BungeeUtils.intConstants[0x445b & 0xb8f]] + ex.getMessage());
            ex.printStackTrace();
            player.sendPluginMessage(TacoHub.getInstance(), BungeeUtils.strings[BungeeUtils.intConstants[~0x6d0 & 0x20c]], dataOutput.toByteArray());
            return;
        }
        Bean0.beans[0x4303 & 0x48].length();
        if (Bean0.beans[0x107b & 0x705].length() << (Bean0.beans[~0x1e7e & 0x1603].length() << Bean0.beans[~0x72dc & 0x2251].length()) <= Bean0.beans[0x4166 & 4].length()) {
            return;
        }
        player.sendPluginMessage(TacoHub.getInstance(), BungeeUtils.strings[BungeeUtils.intConstants[~0x6d0 & 0x20c]], dataOutput.toByteArray());
    }

    /**
     * The null test picks one of two constant expressions; callers use the result as their null
     * check.
     */
    public static boolean isNull(final Object o) {
        return o == null ? (0x931 & 0x289) != 0 : (0x9b9 & ~0x3dff) != 0;
    }

    public static int getGlobalPlayers() {
        return BungeeUtils.globalPlayers;
    }

    /**
     * Drops any message whose channel differs from the stored one, then reads a sub-channel name.
     * One sub-channel carries a server name and an int count. The other carries a single string of
     * server names.
     */
    @Override
    public void onPluginMessageReceived(final String channel, final Player player, final byte[] message) {
        if (isZero(channel.equals(BungeeUtils.strings[BungeeUtils.intConstants[0x2b0 & 0x4c00]]) ? 1 : 0)) {
            return;
        }
        final ByteArrayDataInput dataInput = ByteStreams.newDataInput(message);
        // An empty or truncated payload makes this read throw, and because it sits outside the try
        // below, the exception leaves this method.
        final String subChannel = dataInput.readUTF();
        if (isNonZero(subChannel.equals(BungeeUtils.strings[BungeeUtils.intConstants[0x11 & 0x60a1]]) ? 1 : 0)) {
            try {
                // The name and count are read inside the try, so a short payload is caught there
                // and the message is ignored.
                final String serverName = dataInput.readUTF();
                final int playerCount = dataInput.readInt();
                // A case-insensitive match on this stored name sends the count to globalPlayers
                // rather than to a server entry.
                if (isNonZero(serverName.equalsIgnoreCase(BungeeUtils.strings[BungeeUtils.intConstants[~0x75a9 & 0x1ab]]) ? 1 : 0)) {
                    BungeeUtils.globalPlayers = playerCount;
                    Bean0.beans[0x1004 & ~0x7385].length();
                    if (-Bean0.beans[0xa0e & 0x2504].length() > 0) {
                        return;
                    }
                }
                else if (isNonZero(BungeeUtils.serverNames.contains(serverName) ? 1 : 0)) {
                    BungeeServer bungeeServer = BungeeUtils.serversByName.get(serverName);
                    // Covers a name that is in serverNames but missing from the map, which can
                    // only happen if the public collections are edited directly; a new instance
                    // registers itself.
                    if (isNull(bungeeServer)) {
                        bungeeServer = new BungeeServer(serverName);
                    }
                    bungeeServer.setPlayerCount(playerCount);
                }
            }
            catch (Exception ex) {
                Bean0.beans[0x1231 & ~0x5e7f].length();
                if (-(0x45 & ~0x307a ^ ~0x5785 & 0x61 ^ Bean0.beans[0x2414 & ~0x7f51].length() << (0x822 & 0x21a7 ^ 0x27 & ~0x5e58)) >= 0) {
                    return;
                }
                return;
            }
            Bean0.beans[~0x3dee & 0x4a0].length();
            if (Bean0.beans[~0x7ef2 & 0x234].length() < 0) {
                return;
            }
        }
        else if (isNonZero(subChannel.equals(BungeeUtils.strings[BungeeUtils.intConstants[~0x6d58 & 0x6403]]) ? 1 : 0)) {
            // String.split takes the separator as a regular expression and drops trailing empty
            // parts. For example, "a,b," split on "," yields two names.
            final String[] serverNames = dataInput.readUTF().split(BungeeUtils.strings[BungeeUtils.intConstants[0x2e0c & 0x184]]);
            // i starts from an intConstants slot, and the loop walks the split names in order.
            for (int length = serverNames.length, i = BungeeUtils.intConstants[~0x6ff3 & 0x4810]; isLessThan(i, length); ++i) {
                final String serverName = serverNames[i];
                // Only unknown names create a server, so repeated list replies don't register
                // duplicates; the constructor does all the registering.
                if (isZero(BungeeUtils.serverNames.contains(serverName) ? 1 : 0)) {
                    new BungeeServer(serverName);
                    Bean0.beans[0x644 & 0x8a].length();
                }
                Bean0.beans[0x1520 & 0x6a02].length();
                if (Bean0.beans[0x13 & 0x921].length() << Bean0.beans[0x59 & 0x4fa5].length() != Bean0.beans[0x1169 & 0x81].length() << Bean0.beans[~0x37f2 & 0x113].length()) {
                    return;
                }
            }
        }
    }

    /**
     * Same steps as decryptBlowfish, but the digest is cut to a length taken from intConstants before
     * becoming the key. Arrays.copyOf zero-pads if that length exceeds the digest size, and it
     * throws NegativeArraySizeException if the length is negative. That exception is caught below,
     * so the method returns null.
     */
    public static String decryptDes(final String encrypted, final String secret) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(Bean0.beans[0x1883 & ~0x5fdd]).digest(secret.getBytes(StandardCharsets.UTF_8)), BungeeUtils.intConstants[0x2148 & 0x4039]), Bean0.beans[0x51f & 0x10e7]);
            final Cipher cipher = Cipher.getInstance(Bean0.beans[0xcc7 & 0x2227]);
            cipher.init(BungeeUtils.intConstants[0x11b & ~0x57dd], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static Map<String, BungeeServer> getServersByName() {
        return BungeeUtils.serversByName;
    }

    /**
     * Base64-decodes value into UTF-8 text, then XORs each char with a key char chosen by a
     * running index n modulo the key length. For example, with a three-char key and n starting at
     * 2, text chars 0 to 3 use key chars 2, 0, 1, 2. An empty key causes division by zero in the
     * modulo, and unlike the decrypt helpers nothing here catches it.
     */
    public static String xorDecode(String value, final String key) {
        value = new String(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int n = BungeeUtils.intConstants[0x240 & 0x6903];
        final char[] valueChars = value.toCharArray();
        for (int length = valueChars.length, i = BungeeUtils.intConstants[0x40 & 0x2af]; isLessThan(i, length); ++i) {
            // The cast keeps the XOR result as a UTF-16 char; it is not re-encoded.
            sb.append((char)(valueChars[i] ^ keyChars[n % keyChars.length]));
            Bean0.beans[~0x7fff & 0x348].length();
            // n advances once per char, so the key repeats every keyChars.length chars.
            ++n;
            Bean0.beans[~0x5dea & 0x4c0].length();
            if (null != null) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    /**
     * Same structure as decryptBlowfish. The digest algorithm, key algorithm and transformation each
     * come from their own bean entries.
     */
    public static String decryptAes(final String encrypted, final String secret) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[~0x7df8 & 0x4a5]).digest(secret.getBytes(StandardCharsets.UTF_8)), Bean0.beans[0x6606 & 6]);
            final Cipher cipher = Cipher.getInstance(Bean0.beans[0x2e86 & ~0x2fe9]);
            cipher.init(BungeeUtils.intConstants[0x1912 & 0x2447], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Sizes the table from intConstants, then fills each slot from a pair of Bean0.beans entries,
     * the encoded text and the secret, through one of four decoders. A decrypt failure leaves that
     * slot null. An exception from xorDecode escapes the static block and stops this class from
     * initializing.
     */
    public static void initStrings() {
        BungeeUtils.strings = new String[BungeeUtils.intConstants[~0x2f50 & 0xc1f]];
        BungeeUtils.strings[BungeeUtils.intConstants[0xe0 & ~0x3dfe]] = decryptDes(Bean0.beans[0x11f & 0x4be], Bean0.beans[~0x7fe0 & 0x71f]);
        BungeeUtils.strings[BungeeUtils.intConstants[0x4081 & 0x2601]] = decryptDes(Bean0.beans[0x1c25 & ~0x7fd7], Bean0.beans[0x1065 & ~0x53de]);
        BungeeUtils.strings[BungeeUtils.intConstants[0x2896 & ~0x6efd]] = decryptBlowfish(Bean0.beans[0x14aa & ~0x74dd], Bean0.beans[0x4e3 & 0x333]);
        BungeeUtils.strings[BungeeUtils.intConstants[0x310b & 0x4643]] = decryptAes(Bean0.beans[0x102c & ~0x32c9], Bean0.beans[0x25 & 0xaa5]);
        BungeeUtils.strings[BungeeUtils.intConstants[0x15 & 0x1204]] = decryptBlowfish(Bean0.beans[~0x7e09 & 0x82e], Bean0.beans[~0x7cd8 & 0x4027]);
        BungeeUtils.strings[BungeeUtils.intConstants[~0x35da & 0x2515]] = decryptAes(Bean0.beans[~0x7ed5 & 0x3428], Bean0.beans[0x5229 & 0x12f]);
        BungeeUtils.strings[BungeeUtils.intConstants[0x1806 & ~0x7fd1]] = decryptBlowfish(Bean0.beans[0x646a & 0x10aa], Bean0.beans[~0xbd4 & 0x6b]);
        BungeeUtils.strings[BungeeUtils.intConstants[0x3017 & ~0x7bf8]] = decryptAes(Bean0.beans[0x8ac & 0x103f], Bean0.beans[0x222d & 0x6f]);
        BungeeUtils.strings[BungeeUtils.intConstants[0x1a08 & ~0x5b76]] = xorDecode(Bean0.beans[~0x7ed1 & 0x182f], Bean0.beans[0xa2f & 0x403f]);
        BungeeUtils.strings[BungeeUtils.intConstants[~0x4f76 & 0xc1d]] = decryptDes(Bean0.beans[0x1034 & 0x6c30], Bean0.beans[0x2939 & ~0x7f4c]);
        BungeeUtils.strings[BungeeUtils.intConstants[0x419f & 0x82a]] = xorDecode(Bean0.beans[~0x3f81 & 0x3132], Bean0.beans[0x4073 & ~0x75cc]);
        BungeeUtils.strings[BungeeUtils.intConstants[0x82b & ~0x7b34]] = xorDecode(Bean0.beans[0x6036 & ~0x7e82], Bean0.beans[0x2f5 & 0x1835]);
        BungeeUtils.strings[BungeeUtils.intConstants[~0x3263 & 0xc]] = decryptDes(Bean0.beans[0xb6 & 0x323f], Bean0.beans[~0x7e88 & 0x5637]);
        BungeeUtils.strings[BungeeUtils.intConstants[~0x5bf2 & 0x80d]] = decryptAes(Bean0.beans[0x1a3c & 0x41ba], Bean0.beans[~0x5f46 & 0x1c39]);
        BungeeUtils.strings[BungeeUtils.intConstants[0x118e & 0x422e]] = decryptBlowfish(Bean0.beans[0x303a & ~0x36c1], Bean0.beans[0x4bb & 0x2a3f]);
    }

    /**
     * The n == 0 test picks one of two constant expressions; callers use it as a zero check on the
     * 1/0 values built from boolean tests.
     */
    public static boolean isZero(final int n) {
        return n == 0 ? (~0x6efc & 0x6405) != 0 : (0x1830 & ~0x3df9) != 0;
    }

    /**
     * The inverse test of isNull, written the same way.
     */
    public static boolean isNotNull(final Object o) {
        return o != null ? (0x18c1 & 0x2205) != 0 : (0x3540 & 0xa93) != 0;
    }

    public static List<String> getServerNames() {
        return BungeeUtils.serverNames;
    }

    /**
     * Sends a request that holds only a sub-channel field, again through the first online player;
     * nothing is sent while the server is empty.
     */
    public static void refreshServerList() {
        final ByteArrayDataOutput dataOutput = ByteStreams.newDataOutput();
        dataOutput.writeUTF(BungeeUtils.strings[BungeeUtils.intConstants[~0x6d75 & 0x4009]]);
        final Player player = Iterables.getFirst(TacoHub.getInstance().getOnlinePlayers(), null);
        if (isNotNull(player)) {
            player.sendPluginMessage(TacoHub.getInstance(), BungeeUtils.strings[BungeeUtils.intConstants[0x6209 & 0x1969]], dataOutput.toByteArray());
        }
    }

    /**
     * Used as the loop condition in onPluginMessageReceived and xorDecode; it compares strictly,
     * so the upper bound itself is excluded.
     */
    public static boolean isLessThan(final int n, final int bound) {
        return n < bound ? (0x251 & ~0x7e72) != 0 : (~0x79ef & 0xe8) != 0;
    }

    /**
     * The non-zero test picks one of two constant expressions; callers use it as a non-zero check.
     */
    public static boolean isNonZero(final int n) {
        return n != 0 ? (0x211 & ~0x1f7a) != 0 : (0xc00 & 0x1012) != 0;
    }

    /**
     * Allocates the table, then fills each slot from literal bitmask arithmetic, from lengths of
     * Bean0.beans entries, or from both. Array sizes, slot indexes, loop starts and cipher opmodes
     * in this class all come from here.
     */
    public static void initIntConstants() {
	BungeeUtils.intConstants = new int[0x71f8 & ~0x7bef];
	BungeeUtils.intConstants[~0x7fff & 0x2041] = Bean0.beans[0x1003 & ~0x73f6].length() << ((0x612 & 0x313a) + (0x5062 & ~0x7d3d)
			- (0x475f & 0x10ce) + (0x9b & ~0x3640) ^ (0x1267 & 0x244e ^ ~0x7f90 & 0x77f)
			<< (Bean0.beans[0x4125 & 0x3041].length() << Bean0.beans[1 & 0x2403].length())) & (Bean0.beans[0x3281
			& 0x4051].length() << ((0x2080 & 0xd98 ^ 0x32b5 & ~0x7f5a) << Bean0.beans[0x4083 & ~0x7fae].length()
			^ (0x5236 & 0x4f4 ^ 0x107b & 0xb7b)) ^ -Bean0.beans[0x83 & ~0x1cd6].length());
	BungeeUtils.intConstants[0xa41 & ~0x3f4c] = Bean0.beans[0x2b01 & 0x1493].length();
	BungeeUtils.intConstants[0x213 & 0x7106] = Bean0.beans[0x59a3 & 0x41].length() << Bean0.beans[0x25 & 0x7651].length();
	BungeeUtils.intConstants[0x610b & 0x223] = Bean0.beans[0x264 & 0x4c04].length();
	BungeeUtils.intConstants[0x41c4 & ~0x4dfb] = Bean0.beans[0x3813 & 0x365].length()
			<< (Bean0.beans[0x85 & 0x4003].length() << Bean0.beans[0x4c5 & 0x221].length());
	// This slot uses only literal arithmetic and does not depend on Bean0.
	BungeeUtils.intConstants[~0x77fa & 0x7005] = 0x315f & 0x57 ^ 0x4353 & 0xf6;
	BungeeUtils.intConstants[0x1506 & 0x2237] = Bean0.beans[~0x5feb & 0x1d25].length() << Bean0.beans[0xfe3 & 0x4015].length();
	BungeeUtils.intConstants[0x22f & 0x4187] = (0x223c & 0x4dbc ^ ~0x7dda & 0x25ad)
			<< (Bean0.beans[5 & 0x7683].length() << Bean0.beans[0x4601 & 0xc5].length())
			^ (0x30ea & 0xbe2 ^ 0x281 & ~0x3236);
	BungeeUtils.intConstants[0x410c & ~0x7db6] = Bean0.beans[0x3c91 & ~0x3eda].length() << Bean0.beans[0x461e & 0x1085].length();
	BungeeUtils.intConstants[~0x6fd2 & 0x149] = (0xb0 & 0x2f5 ^ 0x28bb & ~0x6d00) << Bean0.beans[0x21 & ~0x53f6].length()
			^ (0x4c1 & 0x1084 ^ 0x4df & 0x629f);
	// Shifting by a bean length makes this slot scale with that string's length.
	BungeeUtils.intConstants[0x30ae & ~0x76f4] = (0x7007 & 0x485 ^ 0x1091 & ~0x37df) << Bean0.beans[0x4423 & 0x8d].length();
	BungeeUtils.intConstants[0x248b & 0x412b] = 0x18 & 0x1399 ^ 0xa73 & ~0x6eec;
	BungeeUtils.intConstants[0x204c & ~0x75d1] = Bean0.beans[0x1214 & ~0x5fbb].length()
			<< (Bean0.beans[0x749 & 0x81].length() << Bean0.beans[0x2021 & ~0x3dee].length());
	BungeeUtils.intConstants[0x9d & 0x170d] = (0x11b7 & ~0x7f0d ^ 0x4ad & ~0x3e0a) << Bean0.beans[0x2851 & 0x485].length()
			^ (~0x2d60 & 0x209f ^ 0x40fc & ~0x4f43);
	BungeeUtils.intConstants[0x5df & 0x622e] = (~0x6f95 & 0x2579 ^ 0x426f & ~0x4b10) << Bean0.beans[0x2105 & 0x609].length();
	// The last slot, like the one above, uses only literal arithmetic.
	BungeeUtils.intConstants[0x691f & ~0x7f10] = 0x97d & 0x402e ^ 0xa3 & 0xa73;
    }

}
