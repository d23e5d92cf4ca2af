/*
 * Keeps a second YAML configuration in the plugin's data folder behind a lazily created shared
 * instance. It follows the same flow as ConfigFile: the static block builds ints from Bean0 entry
 * lengths, then decodes two Bean1 entries into strings. The first is decoded by the repeating-key
 * XOR and gives the data file name. The second is decoded by a digest-keyed cipher whose key is
 * cut to a fixed length, and it gives the bundled resource name. Constructing an instance copies
 * that resource when the file is missing and then loads it; load and save failures are printed,
 * not thrown.
 */
package me.rendavia.tacohub.utils.files.normal;

import beans.Bean0;
import beans.Bean1;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.TacoHub;
import me.rendavia.tacohub.listerners.events.EnderButtListener;
import me.rendavia.tacohub.listerners.player.JoinPlayerListener;
import me.rendavia.tacohub.utils.bukkit.Handler;
import me.rendavia.tacohub.utils.bukkit.license.TacoLicense;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class MessagesFile extends YamlConfiguration {
    public MessagesFile messagesFile;
    public EnderButtListener enderButtListener;
    public static String[] strings;
    /**
     * 0x1202 & 0x4180 = 0, so the file name is strings[ints[0]]; this needs the static block to
     * have finished.
     */
    public File file = new File(TacoHub.getInstance().getDataFolder(), strings[ints[0x1202 & 0x4180]]);
    public JoinPlayerListener joinPlayerListener;
    public static int[] ints;
    public static MessagesFile config;
    public Handler handler;
    public TacoLicense.ValidationType validationType;

    static {
        // The order matters, because initStrings reads ints for its array size, its slot indices,
        // the decoder start positions, the key length and the cipher mode.
        initInts();
        initStrings();
    }

    public MessagesFile() {
        // Copies the bundled resource when the file is missing
        if (isFlagSet(file.exists() ? 1 : 0)) {
            // 0x2965 & 0x1411 = 1 picks strings[ints[1]] as the resource name; the replace flag
            // reads ints[0] (0x5812 & ~0x5af2 = 0).
            TacoHub.getInstance().saveResource(strings[ints[0x2965 & 0x1411]], ints[0x5812 & ~0x5af2] != 0);
        }
        // Always runs, so a default that was just copied is loaded into this object right away.
        reload();
    }

    public void reload() {
        try {
            super.load(file);
        } catch (IOException | InvalidConfigurationException ex) {
            ex.printStackTrace();
            return;
        }
        Bean0.beans[~0x7979 & 0x1108].length();
        if (-(0x2026 & 0x49e5 ^ 0x6024 & 0x146a) >= 0) {
            return;
        }
    }

    public void save() {
        try {
            // Writes the current values to the same file; an IOException is only printed.
            super.save(file);
        } catch (IOException ex) {
            ex.printStackTrace();
            return;
        }
        Bean0.beans[0x381b & 0x540].length();
        if ((0x1a & 0x701a ^ ~0x7fa0 & 0x311f) <= 0) {
            return;
        }
    }

    public static MessagesFile getConfig() {
        // The first call creates the instance, which does the file copy and load; later calls
        // return the same object.
        if (isNull(config)) {
            config = new MessagesFile();
        }
        return config;
    }

    public static boolean isNull(Object value) {
        // 0x3083 & ~0x79fe = 1 and 0x2c08 & 0x4265 = 0, so this reduces to value == null.
        return value == null ? (0x3083 & ~0x79fe) != 0 : (0x2c08 & 0x4265) != 0;
    }

    // True when the value is zero
    public static boolean isFlagSet(int value) {
        // 0x2a41 & 3 = 1 and ~0x5def & 0xda8 = 0, so a file that does not exist (0) gives true.
        return value == 0 ? (0x2a41 & 3) != 0 : (~0x5def & 0xda8) != 0;
    }

    public static boolean isLess(int left, int right) {
        // 0x887 & 0x2251 = 1 and 0x285 & ~0x5fff = 0, so this reduces to left < right.
        return left < right ? (0x887 & 0x2251) != 0 : (0x285 & ~0x5fff) != 0;
    }

    // Decodes the Base64 text and XORs it with the repeating key
    public static String xorDecode(String text, String key) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The key position and the loop index both start at ints[0] and advance together, so the
        // key wraps around: with a four-char key, position 5 uses key char 5 % 4 = 1.
        int currentKeyIndex = ints[0x1309 & 0x24c4];
        char[] textChars = text.toCharArray();
        int length = textChars.length;
        int i = ints[0x350 & 0x74a4];
        while (isLess(i, length)) {
            int encodedChar = textChars[i];
            builder.append((char) (encodedChar ^ keyChars[currentKeyIndex % keyChars.length]));
            Bean0.beans[0x6400 & 0x910].length();
            currentKeyIndex++;
            i++;
            Bean0.beans[0x4440 & 0x2024].length();
            if (Bean0.beans[0x341 & ~0x6ffc].length() << Bean0.beans[0x5069 & ~0x73fc].length() < 0) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    // Decrypts the Base64 text with a key made from the truncated digest of the secret
    public static String decryptDes(String encoded, String secret) {
        try {
            // Arrays.copyOf cuts the digest to ints[3] bytes (0x2023 & ~0x7ffc = 3), or pads it
            // with zero bytes if the digest is shorter.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(Bean0.beans[0x2402
                    & ~0x7efd]).digest(secret.getBytes(StandardCharsets.UTF_8)), ints[0x2023 & ~0x7ffc]),
                    Bean0.beans[0x46af & 0x147]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0x1007 & 0x650f]);
            // The mode comes from ints[2] (0x6042 & 0x43b = 2).
            cipher.init(ints[0x6042 & 0x43b], key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void initStrings() {
        // The size comes from ints[2]; slots ints[0] and ints[1] are filled, in that order.
        strings = new String[ints[0x83 & 0x5f5a]];
        strings[ints[6 & ~0x18ae]] = xorDecode(Bean1.beans[~0x7d42 & 0x18b5], Bean1.beans[0x50b6 & 0x2be]);
        strings[ints[0x891 & 0x6221]] = decryptDes(Bean1.beans[~0x7948 & 0x31b7], Bean1.beans[0x6dbc & 0xb8]);
    }

    public static void initInts() {
        // 7 & 0x2a4c = 4 entries, indexed 0 to 3 by the writes below; index 3 is the one that sets
        // the cipher key length.
        ints = new int[7 & 0x2a4c];
        ints[0x102 & 0x2a08] = ((~0x7509 & 0x14da ^ 0x3095 & 0x45d5) << Bean0.beans[~0x67ce & 0x4001].length()
                ^ (~0x7941 & 0x603e) + (0x460 & 0x32e0) - (0xe87 & 0x2186) + (0x2469 & 0x187f))
                << (Bean0.beans[0x459 & 0x2807].length() << Bean0.beans[0x280b & 0x47b5].length()) & (((~0x5d3c & 0x1c7
                ^ 0x10e8 & ~0x1c67) << Bean0.beans[0xc49 & 0x5101].length()
                ^ (~0x51c4 & 0x403b) + (0x11fd & ~0x7fa3) - (0x183f & ~0x7fd8) + (0x302d & ~0x3ad6))
                << (Bean0.beans[0x1401 & ~0x7fe4].length() << Bean0.beans[0x54a7 & 0xb09].length())
                ^ -Bean0.beans[0x1387 & 0x2809].length());
        // Like the other entries, this is the length of a Bean0 entry, so editing that table
        // changes indices, sizes and the key length.
        ints[~0x7ffe & 0x292b] = Bean0.beans[0x2263 & 0x11].length();
        ints[0x424b & 0x1c26] = Bean0.beans[~0x7ffe & 0x3041].length() << Bean0.beans[0x6191 & ~0x7dde].length();
        ints[0x103 & 0xc83] = Bean0.beans[~0x50f6 & 0x5081].length() << Bean0.beans[0x1014 & 0x2064].length();
    }
}
