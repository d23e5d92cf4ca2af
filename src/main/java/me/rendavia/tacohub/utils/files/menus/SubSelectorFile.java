/*
 * Loads a third YAML configuration from the plugin data folder through the same lazy static
 * instance, copy-if-missing constructor and reload and save pair as the other menu files. The two
 * resource names come from different decoders: resourceNames[0] from xorDecode, a repeating-key
 * XOR over Base64-decoded text, and resourceNames[1] from decryptAes. Both decoders read
 * intConstants, which holds three entries here since no key length is needed.
 */
package me.rendavia.tacohub.utils.files.menus;

import beans.Bean0;

import io.github.nosequel.tab.shared.skin.SkinUtil;
import io.github.nosequel.tab.v1_10_R1.v1_10_R1TabAdapter$1;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.TacoHub;
import me.rendavia.tacohub.permissions.type.TrainingPermissionCore;
import me.rendavia.tacohub.utils.bukkit.menu.MenuListener;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class SubSelectorFile extends YamlConfiguration {

    public static SubSelectorFile config;
    public static String[] resourceNames;
    public static int[] intConstants;
    public TrainingPermissionCore trainingPermissionCore;
    public v1_10_R1TabAdapter$1 tabAdapter;
    public MenuListener menuListener;
    public SkinUtil skinUtil;

    static {
        // initConstants must come first. Both xorDecode and decryptAes read intConstants during
        // initStrings.
        initConstants();
        initStrings();
    }

    public File file;

    public SubSelectorFile() {
        this.file = new File(TacoHub.getInstance().getDataFolder(), resourceNames[intConstants[0]]);

        if (isZero(file.exists() ? 1 : 0)) {
            TacoHub.getInstance().saveResource(resourceNames[intConstants[1]], intConstants[0] != 0);
        }

        this.reload();
    }

    public void reload() {
        try {
            super.load(file);
        } catch (IOException | InvalidConfigurationException exception) {
            exception.printStackTrace();
        }
    }

    public void save() {
        try {
            super.save(file);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    public static SubSelectorFile getConfig() {
        if(isNull(config)) {
            config = new SubSelectorFile();
        }
        return config;
    }

    public static String decryptAes(String encoded, String key) {
        try {
            // The full digest of the key string becomes the key without trimming, so the digest
            // size named by Bean0.beans[5] must suit the cipher named by Bean0.beans[6]; failures
            // print and return null.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[5]).digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[6]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[6]);
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public static void initStrings() {
        // A null from decryptAes leaves resourceNames[1] null, while a bad Base64 string given to
        // xorDecode throws out of the static block because xorDecode catches nothing.
        resourceNames = new String[intConstants[2]];
        resourceNames[intConstants[0]] = xorDecode(Bean0.beans[357], Bean0.beans[358]);
        resourceNames[intConstants[1]] = decryptAes(Bean0.beans[359], Bean0.beans[360]);
    }

    public static void initConstants() {
        intConstants = new int[3];
        // Computed from constants and the lengths of string pool entries
        intConstants[0] = ((~0x7d2c & 0x473 ^ 0x25e & ~0x6fa9) << Bean0.beans[0x5403 & 0x135].length()
                ^ Bean0.beans[0x19 & 0x1405].length())
                << (Bean0.beans[0x6011 & ~0x75bc].length() << Bean0.beans[~0x7cde & 0x1001].length()) & ((0x2bf & 0x2c7f
                ^ 0x4458 & 0x1059 ^ (0xbf & ~0x4e00 ^ 0x3a4 & 0x44e5)
                << (Bean0.beans[~0x2bfe & 0x117].length() << Bean0.beans[0xc3 & 0x3201].length()))
                << (Bean0.beans[0xb21 & ~0x6fbe].length() << Bean0.beans[0x3209 & 0x195].length())
                ^ -Bean0.beans[0x190f & 0x40b1].length());
        intConstants[1] = Bean0.beans[1].length();
        // intConstants[2] both sizes resourceNames and is the opmode passed to Cipher.init in
        // decryptAes, so it is tied to the length of Bean0.beans[1].
        intConstants[2] = Bean0.beans[1].length() << Bean0.beans[1].length();
    }

    public static String xorDecode(String encoded, String key) {
        // The Base64 bytes are read as UTF-8 first, so the XOR works on chars, not raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // Both counters start at intConstants[0] and rise together, so characters before that
        // start index are not copied and key positions repeat with the key's length: for a
        // two-char key, counters 0, 1, 2 use key chars 0, 1, 0.
        int keyIndex = intConstants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = intConstants[0];

        // With an empty key the modulo divides by zero and throws ArithmeticException as soon as
        // one character is processed.
        while(isLessThan(index, length)) {
            char character = chars[index];
            result.append((char)(character ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }

        return String.valueOf(result);
    }

    public static boolean isLessThan(int a, int b) {
        return a < b;
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isZero(int a) {
        return a == 0;
    }
}
