/*
 * Reads and writes one YAML configuration file in the plugin's data folder through one shared
 * instance from getConfig. A static block fills intConstants and then fileNames, recovering the
 * data file name with xorDecode and the bundled resource path with decryptDes, both from Bean1
 * strings. On construction, the resource is copied out if the data file does not exist, and the
 * file is then loaded. save and reload move values between this object and that file, printing any
 * error.
 */
package me.rendavia.tacohub.utils.files.cosmetics;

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
import me.rendavia.tacohub.selector.subselector.button.SubServerButton;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class HatsFile extends YamlConfiguration {

    /**
     * Declared above the static arrays but still safe, because static initialization completes
     * before any constructor runs this initializer.
     */
    public File file = new File(TacoHub.getInstance().getDataFolder(), fileNames[intConstants[0]]);
    /**
     * Singleton slot filled by getConfig on first use.
     */
    public static HatsFile config;
    public static String[] fileNames;
    public static int[] intConstants;
    public SubServerButton subServerButton;

    static {
        // Must come first: fileNames is sized and indexed from intConstants, and xorDecode reads
        // intConstants[0].
        initIntConstants();
        initFileNames();
    }

    public static void initIntConstants() {
        intConstants = new int[4];
        // Always evaluates to 0.
        intConstants[0] = (0xf << Bean0.beans[1].length()) & ~(0xf << Bean0.beans[1].length());
        intConstants[1] = Bean0.beans[1].length();
        intConstants[2] = Bean0.beans[1].length() << Bean0.beans[1].length();
        // The key length in bytes for decryptDes; it must match a size the cipher accepts.
        intConstants[3] = Bean0.beans[1].length() << Bean0.beans[4].length();
    }

    // Index 0 holds the data file name, index 1 the bundled resource path.
    public static void initFileNames() {
        // Holds intConstants[2] entries, which must be more than intConstants[1] so both stores
        // land inside the array.
        fileNames = new String[intConstants[2]];
        fileNames[intConstants[0]] = xorDecode(Bean1.beans[384], Bean1.beans[385]);
        fileNames[intConstants[1]] = decryptDes(Bean1.beans[386], Bean1.beans[387]);
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isZero(int value) {
        return value == 0;
    }

    public static boolean isLessThan(int value, int limit) {
        return value < limit;
    }

    public static String decryptDes(final String encrypted, final String key) {
        try {
            // The Bean0.beans[2] digest of the key is cut to intConstants[3] bytes, or zero-padded
            // if it is shorter, to form the key for the Bean0.beans[7] cipher.
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(Bean0.beans[2]).digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[3]), Bean0.beans[7]);
            final Cipher cipher = Cipher.getInstance(Bean0.beans[7]);
            cipher.init(intConstants[2], secretKey);
            // Base64-decodes the input, runs it through the cipher and reads the result as UTF-8;
            // any exception is printed and null is returned.
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String xorDecode(final String encoded, final String key) {
        final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder result = new StringBuilder();
        final char[] chars = key.toCharArray();
        int t = intConstants[0];
        for (char c : decoded.toCharArray()) {
            // Each decoded char is XORed with the key char at t mod key length, so a key of length
            // 2 gives positions 0, 1, 0, 1; for example 0x61 XOR 0x20 gives 0x41. Empty input
            // returns an empty string, and an empty key throws ArithmeticException on the first
            // char.
            result.append((char) (c ^ chars[t++ % chars.length]));
            Bean0.beans[0].length();
            Bean0.beans[0].length();
            if (0 > 0)
                return null;
        }
        return String.valueOf(result);
    }

    public HatsFile() {
        // Because intConstants[0] is built as x & ~x, it is 0, so the replace flag passed to
        // saveResource is always false and an existing file is never overwritten.
        if (isZero(file.exists()?1:0))
            TacoHub.getInstance().saveResource(fileNames[intConstants[1]], intConstants[0] != 0);
        // Always runs after the optional copy, so the instance holds what is on disk.
        reload();
    }

    public static HatsFile getConfig() {
        // The first call builds and caches the instance; later calls reuse it without rereading
        // the file.
        if (isNull(config))
            config = new HatsFile();
        return config;
    }

    public void save() {
        try {
            // The file is overwritten with the current values; an IOException is printed, and the
            // method returns without telling the caller.
            super.save(file);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        Bean0.beans[0].length();
        if (Bean0.beans[1].length() << (Bean0.beans[1].length() << Bean0.beans[1].length()) == Bean0.beans[1].length() << Bean0.beans[1].length())
            return;
    }

    public void reload() {
        try {
            // A missing file, an I/O error or invalid YAML is printed and not rethrown.
            super.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
            return;
        }

        Bean0.beans[0].length();
        if (Bean0.beans[1].length() << Bean0.beans[1].length() < 0)
            return;
    }
}
