/*
 * Handles player join and quit events on a hub server. It greets the joining player with
 * configured lines, sends staff-only lines, broadcasts a staff quit notice, plays a join sound,
 * sets walk speed and clears the default join and quit lines. Every config key, permission node
 * and replacement token is read from stringTable through an index held in intTable. A static
 * initializer fills intTable first, from masked constants and the lengths of Bean0.beans entries.
 * It then fills stringTable by passing Bean0.beans payload and key pairs through the four decoding
 * routines, so both tables are ready before any handler runs.
 */
package me.rendavia.tacohub.listerners.player;

import beans.Bean0;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.clip.placeholderapi.PlaceholderAPI;
import me.rendavia.tacohub.TacoHub;
import me.rendavia.tacohub.utils.CC;
import me.rendavia.tacohub.utils.bukkit.ItemBuilder;
import me.rendavia.tacohub.utils.files.normal.ConfigFile;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinPlayerListener implements Listener {


    public ItemBuilder itemBuilder;


    /**
     * Several handlers here listen to PlayerJoinEvent at the same priority, so their order is
     * unspecified. This one and onJoinStaffMessage clear the join message on every path, so the
     * broadcast join line is always suppressed whatever the other handlers do.
     */
    @EventHandler
    public void onJoinWelcome(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // Health and food are set from fixed expressions before the config check, so they apply
        // whether or not the welcome feature is enabled.
        p.setHealth(1.1020408163265305 * 18.14814814814815);
        p.setFoodLevel(intTable[0x4444 & 0x1bb]);
        if (ConfigFile.getConfig().getBoolean(stringTable[intTable[~0x73ba & 0x1081]])){
            // Each configured line first goes through PlaceholderAPI, then has the rank,
            // rank-color and name tokens replaced, then gets color codes translated. Because
            // placeholders resolve first, their output is also subject to the token replacements.
            // Lines go only to the joining player, one message per list entry, and an empty list
            // sends nothing.
            ConfigFile.getConfig().getStringList(stringTable[intTable[~0x5d78 & 0x102a]]).stream()
                    .map(x -> PlaceholderAPI.setPlaceholders(p,x))
                    .map(x -> x.replace(stringTable[intTable[~0x2fd9 & 0xd1]], TacoHub.getInstance().getPermissionCore().getRank(p)))
                    .map(x -> x.replace(stringTable[intTable[0x454 & ~0x5dc2]], TacoHub.getInstance().getPermissionCore().getRankColor(p)))
                    .map(x -> x.replace(stringTable[intTable[0x113b & 0x4417]], p.getName()))
                    .forEach(x -> p.sendMessage(CC.translate(x)));
            e.setJoinMessage(null);
        }else {
            e.setJoinMessage(null);
        }
    }

    @EventHandler
    public void onJoinStaffMessage(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // Two gates apply: the feature flag from config, then the player's permission. A player
        // without the permission gets no lines, but the join message is still cleared on every
        // path.
        if (ConfigFile.getConfig().getBoolean(stringTable[intTable[~0x7655 & 0x501a]])){
            if (p.hasPermission(stringTable[intTable[0x19f & ~0x67b4]])) {
                // Unlike the welcome, this fills a token with the chat hook's player prefix
                // instead of the rank color. It sends the lines only to the joining staff member,
                // not to other players.
                ConfigFile.getConfig().getStringList(stringTable[intTable[~0x76e1 & 0x608c]]).stream()
                        .map(x -> PlaceholderAPI.setPlaceholders(p,x))
                        .map(x -> x.replace(stringTable[intTable[0x140f & ~0x5fe0]], TacoHub.getInstance().getPermissionCore().getRank(p)))
                        .map(x -> x.replace(stringTable[intTable[0x412e & 0x101e]], p.getName()))
                        .map(x -> x.replace(stringTable[intTable[~0x7af2 & 0x20ef]], TacoHub.chat.getPlayerPrefix(p)))
                        .forEach(x -> p.sendMessage(CC.translate(x)));
            }
            e.setJoinMessage(null);
        }else {
            e.setJoinMessage(null);
        }
    }
    @EventHandler
    public void onQuitStaffMessage(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        if (ConfigFile.getConfig().getBoolean(stringTable[intTable[0xa67 & ~0x7f78]])){
            if (p.hasPermission(stringTable[intTable[0x948 & 0x4639]])){
                // Lines are broadcast to everyone online. The quit message is cleared on both paths.
                ConfigFile.getConfig().getStringList(stringTable[intTable[0x3a09 & 0x59d]]).stream()
                        .map(x -> PlaceholderAPI.setPlaceholders(p,x))
                        .map(x -> x.replace(stringTable[intTable[0x12 & 0x45b]], TacoHub.getInstance().getPermissionCore().getRank(p)))
                        .map(x -> x.replace(stringTable[intTable[~0x7bee & 0x195]], p.getName()))
                        .map(x -> x.replace(stringTable[intTable[0x810 & ~0x4fe6]], TacoHub.chat.getPlayerPrefix(p)))
                        .forEach(x -> Bukkit.broadcastMessage(CC.translate(x)));
            }

            e.setQuitMessage(null);
        }else {
            e.setQuitMessage(null);
        }
    }

    @EventHandler
    public void onJoinSound(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        // The configured sound name is upper-cased and passed to Sound.valueOf. A name with no
        // matching constant throws IllegalArgumentException, and a missing value throws
        // NullPointerException at toUpperCase. Either one ends this handler before it clears the
        // join message. Volume and pitch are both fixed at 1.
        if (ConfigFile.getConfig().getBoolean(stringTable[intTable[~0x7ad4 & 0x2093]])) {
            player.playSound(player.getLocation(), Sound.valueOf(ConfigFile.getConfig().getString(stringTable[intTable[0x4407 & 0x20cc]]).toUpperCase()), 1.0F, 1.0F);
            // When the feature is off, this handler leaves the join message unchanged and relies
            // on the welcome and staff handlers to clear it.
            e.setJoinMessage(null);
        }
    }

    @EventHandler
    public void onJoinSpeed(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        if (ConfigFile.getConfig().getBoolean(stringTable[intTable[0x7505 & ~0x7d62]])) {
            // The configured double is narrowed to float and passed straight to setWalkSpeed, with
            // no range check here.
            player.setWalkSpeed((float) ConfigFile.getConfig().getDouble(stringTable[intTable[0x2806 & 0x16a6]]));
        }
        else {
            // The disabled path sets a fixed speed from a constant product and also clears the
            // join message, which the enabled path does not touch.
            player.setWalkSpeed(0.44516128f * 0.44927537f);
            e.setJoinMessage(null);
        }

    }

    /**
     * Builds the key by hashing the UTF-8 bytes of key with the digest algorithm named in
     * Bean0.beans, using the whole digest as key material. It then Base64-decodes the input, runs
     * it through the cipher in the mode taken from intTable and reads the output as UTF-8. Any
     * failure, such as bad Base64, bad padding or an unknown algorithm name, prints the stack
     * trace and returns null.
     */
    public static String decryptAes(String base64Cipher, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[0x44b5 & 0x45]).digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[0x694f & 0x26]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0x2816 & ~0x2bf9]);
            cipher.init(intTable[0x277 & ~0x1774], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64Cipher.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Follows the same steps as decryptAes, except that Arrays.copyOf cuts or zero-pads the digest
     * to the length held in intTable before it becomes the key. The key size therefore depends on
     * that table entry, not on the digest length. Failures return null.
     */
    public static String decryptDes(String base64Cipher, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(Bean0.beans[0x833 & ~0x3ffd]).digest(key.getBytes(StandardCharsets.UTF_8)), intTable[0x1409 & 0x899]), Bean0.beans[0x25df & 0x5807]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0xa4f & 0x1487]);
            cipher.init(intTable[~0x7b5c & 0x157], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64Cipher.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Follows decryptAes with its own digest, key-algorithm and transformation names from
     * Bean0.beans. The full digest is the key, and any exception yields null.
     */
    public static String decryptBlowfish(String base64Cipher, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[0x403 & 0x4b4a]).digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[0x6933 & ~0x7bb0]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[~0x7f5c & 0x41b]);
            cipher.init(intTable[~0x49bc & 0x183], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64Cipher.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input, reads it as UTF-8 text and XORs each character with the key
     * character at keyIndex modulo the key length, so the key repeats. For example, with a
     * two-character key and a start of 0, three characters use key positions 0, 1, 0. An empty key
     * makes the modulo divide by zero, which throws ArithmeticException as soon as there is one
     * character, and nothing here catches it.
     */
    public static String xorDecode(String base64Cipher, String key) {
        String plainBytes = new String(Base64.getDecoder().decode(base64Cipher.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The starting key position and loop index both come from intTable, so this routine needs
        // initIntTable to have run first.
        int keyIndex = intTable[0x4105 & 3];
        char[] plainChars = plainBytes.toCharArray();
        for (int i = intTable[0x640d & 3]; isLessThan(i, plainChars.length); i++) {
            result.append((char) (plainChars[i] ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(result);
    }
    /**
     * Returns value != 0. The inequality is compared with the always-true 24161 > 0, which leaves
     * its result unchanged.
     */
    public static boolean isNonZero(int value) {
        return !(value == 0) == 24161 > 0;
    }
    /**
     * Returns value < limit: comparing with the always-true 22206 > 0 leaves the result unchanged.
     * xorDecode uses it as its loop bound.
     */
    public static boolean isLessThan(int value, int limit) {
        return (value < limit) == 22206 > 0;
    }

    /**
     * Holds the decoded config keys, permission nodes and replacement tokens that the handlers
     * index. A slot is null where its decoding routine returned null.
     */
    public static String[] stringTable;
    /**
     * Holds small integers used as stringTable indices and length, cipher modes, the truncated key
     * length and xorDecode start positions.
     */
    public static int[] intTable;

    static {
        // Order matters: initStringTable sizes and indexes stringTable through intTable and calls
        // decoders that read it. Running it first would dereference a null intTable and fail class
        // initialization.
        initIntTable();
        initStringTable();
    }

    public static void initIntTable()  {
        // Each entry is built from masked constants combined with XOR, addition or subtraction and
        // shifted left by lengths of Bean0.beans strings. Changing any of those strings therefore
        // changes the computed values, and with them every index and mode that depends on them.
        intTable = new int[0x149e & 0x36];
        intTable[0x2010 & 0x482b] = (0x41b6 & ~0x6f78 ^ ~0x3a70 & 0x2df ^ Bean0.beans[0x4005 & 0x1c0c].length()
                << (Bean0.beans[0x6143 & 0x1689].length() << Bean0.beans[0x42e9 & 3].length()))
                << (Bean0.beans[0x1415 & 0x109].length() << Bean0.beans[0x3107 & 0x801].length());
        intTable[~0x3fdc & 0x3089] = (0x9cf & ~0x7f34 ^ 0x2ad0 & 0xca) << Bean0.beans[0x81 & 0x120b].length()
                & ((~0x6f11 & 0x4ebc ^ ~0x7b18 & 0x3a7) << Bean0.beans[0x3801 & 0x442b].length() ^ ~0 & ~0);
        intTable[0x2323 & ~0x7fad] = Bean0.beans[~0x5bbe & 0x4823].length();
        intTable[0x883 & 0x2643] = Bean0.beans[0x751 & ~0x37de].length() << Bean0.beans[0x4101 & 0x2c0b].length();
        intTable[0xb4 & 0x1304] = Bean0.beans[0x5825 & ~0x7d23].length();
        intTable[0x45 & 0xd] = Bean0.beans[0x5141 & ~0x75e8].length()
                << (Bean0.beans[0x4151 & ~0x5ff6].length() << Bean0.beans[0x403 & ~0x7f3e].length());
        intTable[0x482e & 0x11d6] = (~0x3a5e & 0xa7 ^ 0x10f5 & 0x9c) << Bean0.beans[0x4849 & 0x1035].length()
                ^ (1 & 0x1341 ^ ~0x6f91 & 0x296e);
        intTable[0xc2f & 0x4117] = Bean0.beans[~0x77a9 & 0x3424].length() << Bean0.beans[0x5243 & ~0x7f6e].length();
        intTable[0x4af8 & 0xb] = (0x5b & ~0x6705) + (0x607c & ~0x75d1) - (0x104f & ~0x7ba8) + (0x1d6 & ~0x59ac)
                ^ (~0x7f38 & 0x2be7 ^ 0x528d & 0xcc) << Bean0.beans[0x60d & 0x81].length();
        intTable[0x989 & 0x161b] = Bean0.beans[~0x3ffa & 0x26a1].length() << Bean0.beans[0x5246 & ~0x56fa].length();
        intTable[~0x6bb5 & 0x698f] = (0x166 & 0x404f) + (0x41bf & 0xa5f) - (0x652c & 0x12ac) + (0x168 & 0x406c)
                ^ (~0x7190 & 0x16f ^ 0x50fe & 0x2c7a) << Bean0.beans[~0x6f99 & 0x80c].length();
        intTable[0x2f & ~0x4974] = (~0x5701 & 0x12e6 ^ 0x1089 & 0x3a9
                ^ (~0x3ef7 & 0x168b ^ ~0x3fc2 & 0x6bf) << Bean0.beans[0x801 & 0x7011].length())
                << Bean0.beans[~0x5d36 & 0x4103].length();
        intTable[0x6d & ~0x57f1] = 0x500f & ~0x73d0 ^ 0x56e & 0x426c
                ^ (0x2076 & ~0x7c88 ^ ~0x5f84 & 0x147b) << Bean0.beans[0x6005 & ~0x6eb3].length();
        intTable[0x54d & ~0x7ff2] = Bean0.beans[0x10e & ~0x5dba].length()
                << (Bean0.beans[0x13 & 0x2001].length() << Bean0.beans[0x2001 & 0x1037].length());
        intTable[~0x6f71 & 0x422e] = (0x555 & ~0x6d0e) + (0x1823 & 0x263b) - (~0x760c & 0x227b) + (~0x324f & 0x3090)
                ^ (~0x594e & 0x18fb ^ 0x259e & 0x897)
                << (Bean0.beans[0x4a25 & 0x2411].length() << Bean0.beans[0x31 & 0x38c1].length());
        intTable[0x241f & 0xf] = (~0x5b24 & 0xb63 ^ 0x44 & 0x144c) << Bean0.beans[0x2001 & 0x28d].length();
        intTable[~0x79ef & 0x7819] = (0x507f & 0x2dbf ^ 0x201c & 0x4a59)
                << (Bean0.beans[0x404d & 0x1083].length() << Bean0.beans[1 & 0x4271].length())
                ^ (0x7047 & 0xcf) + (0x20e6 & 0x4c46) - (~0x7edb & 0x5416) + (0x440b & 0x11ea);
        intTable[0xc39 & ~0x6dac] = Bean0.beans[0x5031 & ~0x71fc].length() << (Bean0.beans[0x5681 & 0x2145].length()
                << (Bean0.beans[0x215 & ~0x4bfe].length() << Bean0.beans[~0x5afe & 0xa2f].length()));
        intTable[0x92 & ~0x7b8d] = 0x8f4 & 0x116a ^ ~0x7784 & 0x1575;
        intTable[~0x35c4 & 0x1017] = (0x147c & 0x23fc ^ 0x657b & 0x8fb
                ^ (~0x7e14 & 0x10d1 ^ 0x10e6 & 0x7c6) << Bean0.beans[0x1133 & 0xcc1].length())
                << Bean0.beans[0x4281 & ~0x7ffe].length();
        intTable[0x1436 & 0x2194] = 0x18ed & 0x44bc ^ 0x67bf & 0x10bf;
        intTable[~0x67ea & 0x4195] = 0x4031 & 0x3b3d ^ 0x1d72 & 0x20eb
                ^ (0x5ff & 0x289f ^ 0x8bd & 0x44fc) << Bean0.beans[0x4021 & 0x493].length();
    }


    public static void initStringTable()  {
        // The table length comes from intTable. Each slot then receives one payload and key pair
        // from Bean0.beans, decoded by the routine named on that line. A decryption routine that
        // fails leaves null in its slot, while a failing xorDecode throws and aborts the static
        // initializer.
        stringTable = new String[intTable[~0x57e8 & 0x42fd]];
        stringTable[intTable[0x6203 & 0x10a9]] = decryptBlowfish(Bean0.beans[0x4b8b & ~0x682c], Bean0.beans[0x478c & 0x13a4]);
        stringTable[intTable[0x318a & 0x13]] = decryptAes(Bean0.beans[0x4b8f & ~0x7c5a], Bean0.beans[~0x4079 & 0x43a6]);
        stringTable[intTable[0x8bf & 0x4243]] = xorDecode(Bean0.beans[0x27af & ~0x7438], Bean0.beans[0xb8a & ~0x4c33]);
        stringTable[intTable[~0x27e1 & 0xc4]] = decryptBlowfish(Bean0.beans[0x138d & 0x2b9b], Bean0.beans[0xbda & 0x138b]);
        stringTable[intTable[0xa05 & 0x14b5]] = xorDecode(Bean0.beans[0x3eb & ~0xc70], Bean0.beans[0x43ec & ~0x7c73]);
        stringTable[intTable[0x4106 & 0x206]] = xorDecode(Bean0.beans[~0x3872 & 0xb9d], Bean0.beans[0x1f8f & 0x38e]);
        stringTable[intTable[0x3007 & ~0x7120]] = xorDecode(Bean0.beans[0x1f8f & 0x23df], Bean0.beans[0x2792 & 0x398]);
        stringTable[intTable[~0x6fa7 & 0x480d]] = decryptBlowfish(Bean0.beans[0x393 & 0x7b5], Bean0.beans[0x4b92 & ~0x7841]);
        stringTable[intTable[~0x7bf6 & 0x1a89]] = decryptAes(Bean0.beans[0x4bd3 & ~0x7c4c], Bean0.beans[0x17d6 & ~0x146a]);
        stringTable[intTable[0xa & 0x211a]] = xorDecode(Bean0.beans[~0x7028 & 0x139d], Bean0.beans[~0x7841 & 0x1b97]);
        stringTable[intTable[~0x6ff4 & 0xb2f]] = decryptDes(Bean0.beans[0x6397 & ~0x7c28], Bean0.beans[~0x7c66 & 0x27fe]);
        stringTable[intTable[~0x7ff1 & 0x6c]] = decryptAes(Bean0.beans[0x1bdd & 0x39b], Bean0.beans[0x7ba & 0x439b]);
        stringTable[intTable[0x20bf & 0x140d]] = decryptBlowfish(Bean0.beans[0x3bf & 0xfdb], Bean0.beans[0x13df & ~0x3063]);
        stringTable[intTable[0x1c1f & 0xe]] = decryptDes(Bean0.beans[0x279f & 0x5b9d], Bean0.beans[0x439e & 0x33de]);
        stringTable[intTable[0x11f & 0x326f]] = decryptBlowfish(Bean0.beans[0x239f & 0x1b9f], Bean0.beans[0x3a1 & 0x27ec]);
        stringTable[intTable[0xa13 & 0x1198]] = decryptDes(Bean0.beans[0x7a3 & 0x13e1], Bean0.beans[0x3ae & ~0x4c5d]);
        stringTable[intTable[0x1519 & 0xd1]] = decryptBlowfish(Bean0.beans[~0x7c50 & 0x7a3], Bean0.beans[0x3a4 & 0x7a4]);
        stringTable[intTable[0x432 & 0xa56]] = decryptAes(Bean0.beans[0x3fa5 & 0x3bd], Bean0.beans[0x23a6 & ~0x3418]);
        stringTable[intTable[~0x6948 & 0x5b]] = xorDecode(Bean0.beans[0x13a7 & 0x43af], Bean0.beans[0x3aa & 0x7a8]);
        stringTable[intTable[0x45df & 0xa14]] = decryptBlowfish(Bean0.beans[0x23ab & ~0x3c56], Bean0.beans[~0x7404 & 0x53aa]);
        stringTable[intTable[0x921 & 0x400]] = decryptDes(Bean0.beans[0x7ab & ~0x7454], Bean0.beans[0x23ae & ~0x7842]);
    }
}
