/*
 * Keeps a YAML configuration in the plugin's data folder and shares one lazily created instance. A
 * static initializer first fills ints from lengths of Bean0 entries, then fills strings by
 * decoding two Bean1 entries: one through the repeating-key XOR and one through the digest-keyed
 * cipher. The ints entries then act as array sizes and indices everywhere else. Each instance
 * builds its File from strings[ints[0]], copies the bundled resource named by strings[ints[1]]
 * when that file is missing, and then loads it.
 */
package me.rendavia.tacohub.utils.files.normal;

import beans.Bean0;
import beans.Bean1;

import io.github.nosequel.tab.v1_9_R1.v1_9_R1TabAdapter$1;
import io.github.thatkawaiisam.assemble.AssembleStyle;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.TacoHub;
import me.rendavia.tacohub.selector.listeners.HubListener;
import me.rendavia.tacohub.selector.menu.HubSelectorMenu;
import me.rendavia.tacohub.utils.bukkit.menu.Button;
import me.rendavia.tacohub.utils.files.features.ScoreboardFile;
import me.rendavia.tacohub.utils.files.menus.SubSelectorFile;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigFile extends YamlConfiguration {
    public HubSelectorMenu selectorMenu;
    public Button button;
    public SubSelectorFile subSelectorFile;
    /**
     * Resolved when an instance is built, after the static block has filled strings; ~0x775e &
     * 0x1400 evaluates to 0, so the name comes from strings[ints[0]].
     */
    public File file = new File(TacoHub.getInstance().getDataFolder(), strings[ints[~0x775e & 0x1400]]);
    public static int[] ints;
    public static ConfigFile config;
    public v1_9_R1TabAdapter$1 tabAdapter;
    public HubListener hubListener;
    public AssembleStyle assembleStyle;
    public static String[] strings;
    public ScoreboardFile scoreboardFile;

    static {
        // initInts has to run first, because initStrings sizes its array from ints[2] and both
        // decoders read their start indices from ints.
        initInts();
        initStrings();
    }

    public ConfigFile() {
        // Copies the bundled resource when the file is missing
        if (isFlagSet(file.exists() ? 1 : 0)) {
            // 0x202b & 0x4805 = 1, so the resource name is strings[ints[1]]; ~0x3a9f & 0x2213 = 0,
            // so the replace flag is true only when ints[0] is nonzero.
            TacoHub.getInstance().saveResource(strings[ints[0x202b & 0x4805]], ints[~0x3a9f & 0x2213] != 0);
        }
        // Runs on both paths, so a default that was just copied is loaded right away.
        reload();
    }

    public void reload() {
        try {
            // A failed load prints its stack trace and is swallowed, so callers cannot tell it
            // apart from a successful one.
            super.load(file);
        } catch (IOException | InvalidConfigurationException ex) {
            ex.printStackTrace();
            return;
        }
        Bean0.beans[0x60a8 & 0x700].length();
        if (-Bean0.beans[~0x27fc & 0x265].length() > 0) {
            return;
        }
    }

    // True when the value is zero
    public static boolean isFlagSet(int value) {
        // 0x4109 & 0x443 = 1 gives true and ~0x7f7e & 0x202c = 0 gives false, so the constructor's
        // exists() ? 1 : 0 yields true only for a missing file.
        return value == 0 ? (0x4109 & 0x443) != 0 : (~0x7f7e & 0x202c) != 0;
    }

    public void save() {
        try {
            // Writes the in-memory values back to the same file; an IOException is printed and not
            // rethrown.
            super.save(file);
        } catch (IOException ex) {
            ex.printStackTrace();
            return;
        }
        Bean0.beans[0x1480 & ~0x7e8e].length();
        if (Bean0.beans[0x26 & ~0x6f6b].length() >= Bean0.beans[~0x5fbc & 0x881].length()
                << (Bean0.beans[0x483 & 0x1041].length() << Bean0.beans[~0x6b3e & 0x2d].length())) {
            return;
        }
    }

    public static boolean isNull(Object value) {
        // 0x4021 & 0x2c0d = 1 and 0x20 & ~0x7daf = 0, so the result is exactly value == null.
        return value == null ? (0x4021 & 0x2c0d) != 0 : (0x20 & ~0x7daf) != 0;
    }

    public static boolean isLess(int left, int right) {
        // 0x3413 & 0xa41 = 1 and 0xa48 & 0x82 = 0, so the result is exactly left < right.
        return left < right ? (0x3413 & 0xa41) != 0 : (0xa48 & 0x82) != 0;
    }

    public static ConfigFile getConfig() {
        // The first call constructs the instance, which does the file copy and load; later calls
        // return the cached object.
        if (isNull(config)) {
            config = new ConfigFile();
        }
        return config;
    }

    // Decodes the Base64 text and XORs it with the repeating key
    public static String xorDecode(String text, String key) {
        // The decoded bytes are read as UTF-8 before the XOR, so the key is applied per char and
        // not per byte.
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The key position and the loop index both start from ints[0] and advance together, so
        // position i uses key char i % key length; with a three-char key, position 4 uses key char
        // 1.
        int currentKeyIndex = ints[0xed & ~0x7fef];
        char[] textChars = text.toCharArray();
        int length = textChars.length;
        int i = ints[2 & ~0x3657];
        while (isLess(i, length)) {
            char encodedChar = textChars[i];
            builder.append((char) (encodedChar ^ keyChars[currentKeyIndex % keyChars.length]));
            Bean0.beans[~0x5fdf & 0x488].length();
            currentKeyIndex++;
            i++;
            Bean0.beans[0x2624 & 0x4098].length();
            if (-Bean0.beans[0x2293 & 1].length()
                    == Bean0.beans[0x541 & ~0x5df0].length() << Bean0.beans[~0x5cfc & 0x14e5].length()) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    // Decrypts the Base64 text with a key made from the digest of the secret
    public static String decryptAes(String encoded, String secret) {
        try {
            // The full digest output becomes the key bytes, so its length must suit the cipher;
            // the digest and key algorithm names come from Bean0 entries.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[0x907 & ~0x6bb2])
                    .digest(secret.getBytes(StandardCharsets.UTF_8)), Bean0.beans[0x506 & 0x104e]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0x106 & 0x42be]);
            // The cipher mode is read from ints[2], the same entry that sizes strings.
            cipher.init(ints[~0x57ec & 0x1086], key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void initStrings() {
        strings = new String[ints[~0x677d & 0x6543]];
        strings[ints[~0x3ff7 & 0x2871]] = xorDecode(Bean1.beans[~0x7ec0 & 0x452a], Bean1.beans[0x13f & ~0x4a94]);
        strings[ints[0x251 & ~0x7ffe]] = decryptAes(Bean1.beans[0x112d & ~0x3e93], Bean1.beans[~0xe92 & 0x1ad]);
    }

    public static void initInts() {
        // 0x143 & 0x5407 = 3 entries; the writes below fill index 0 (0x104 & 0x684a), index 1 and
        // index 2 (3 & 0x6c56).
        ints = new int[0x143 & 0x5407];
        ints[0x104 & 0x684a] = ((0xfa & ~0x2255 ^ 0x32a3 & 0xab) << Bean0.beans[0x4184 & 0xc5d].length()
                ^ (0x626f & 0x1f3 ^ 0x2090 & ~0x72c3)) & (~0x59e1 & 0x116 ^ 0x4ab7 & 0x2035
                ^ Bean0.beans[0x80e & ~0x3f1b].length() << Bean0.beans[0x627 & 0x4194].length()
                ^ -Bean0.beans[0x4501 & ~0x75ee].length());
        // Every size and index used in this class comes from Bean0 entry lengths, so changing that
        // table moves them all.
        ints[0x48e1 & ~0x5fee] = Bean0.beans[1 & ~0x50ae].length();
        ints[3 & 0x6c56] = Bean0.beans[0x65 & ~0x55f4].length() << Bean0.beans[0x281b & ~0x3bde].length();
    }
}
