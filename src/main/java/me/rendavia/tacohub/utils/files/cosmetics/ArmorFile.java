/*
 * Keeps one YAML configuration file in the plugin's data folder behind a single shared instance.
 * The static block fills intConstants first and then fileNames, whose two entries are recovered
 * from Bean1 strings by decryptAes and xorDecode. The file field and the constructor read both
 * arrays. getConfig builds the instance on first use, the constructor copies the bundled resource
 * when the data file is absent, and reload and save move values between that file and memory.
 */
package me.rendavia.tacohub.utils.files.cosmetics;

import beans.Bean0;
import beans.Bean1;

import io.github.nosequel.tab.shared.TabHandler;
import io.github.nosequel.tab.v1_8_R3.v1_8_R3TabAdapter$1;
import io.github.thatkawaiisam.assemble.AssembleThread;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.TacoHub;
import me.rendavia.tacohub.hooker.Hooker;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class ArmorFile extends YamlConfiguration {

    /**
     * Cached instance handed out by getConfig; it stays null until the first call.
     */
    public static ArmorFile config;
    public static String[] fileNames;
    public static int[] intConstants;
    /**
     * Built from the static arrays, which the static block has filled before any constructor runs;
     * a null name here makes the File constructor throw NullPointerException.
     */
    public File file = new File(TacoHub.getInstance().getDataFolder(), fileNames[intConstants[0]]);
    public v1_8_R3TabAdapter$1 tabAdapter;
    public Hooker hooker;
    public AssembleThread assembleThread;
    public TabHandler tabHandler;

    static {
        // initIntConstants must run first, because initFileNames sizes its array and picks its
        // slots from intConstants, and xorDecode starts its key position at intConstants[0].
        initIntConstants();
        initFileNames();
    }

    public static void initIntConstants() {
        intConstants = new int[3];
        intConstants[0] = 0;
        intConstants[1] = Bean0.beans[1].length();
        intConstants[2] = Bean0.beans[1].length() << Bean0.beans[1].length();
    }

    // Index 0 holds the data file name, index 1 the bundled resource path.
    public static void initFileNames() {
        // The array has intConstants[2] slots, so that value must be greater than intConstants[1]
        // or the second store throws ArrayIndexOutOfBoundsException.
        fileNames = new String[intConstants[2]];
        fileNames[intConstants[0]] = decryptAes(Bean1.beans[429], Bean1.beans[430]);
        fileNames[intConstants[1]] = xorDecode(Bean1.beans[431], Bean1.beans[432]);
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

    public static String decryptAes(final String encrypted, final String key) {
        try {
            // The key is the whole digest of the UTF-8 key text, so its byte length is the digest
            // length of the algorithm named in Bean0.beans[5], and the cipher named in
            // Bean0.beans[6] must accept that length.
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[5]).digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[6]);
            final Cipher cipher = Cipher.getInstance(Bean0.beans[6]);
            cipher.init(intConstants[2], secretKey);
            // The input is Base64 text whose decoded bytes go through the cipher and are read back
            // as UTF-8; bad Base64, a wrong key or a padding error is printed, and the method
            // returns null.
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
            // Key chars repeat in a cycle: with a two-char key the decoded chars are XORed with
            // key[0], key[1], key[0] and so on, and 0x41 XOR 0x03 gives 0x42. An empty key throws
            // ArithmeticException at the modulo once any char is decoded, while empty input
            // returns an empty string.
            result.append((char) (c ^ chars[t++ % chars.length]));
            Bean0.beans[0].length();
            Bean0.beans[0].length();
            if (Bean0.beans[1].length() > Bean0.beans[1].length() << Bean0.beans[1].length())
                return null;
        }
        return String.valueOf(result);
    }

    public ArmorFile() {
        // The bundled resource is copied only when the data file is missing; the replace flag is
        // intConstants[0] != 0, which is false because that entry is 0, so no existing file is
        // overwritten.
        if (isZero(file.exists() ? 1 : 0))
            TacoHub.getInstance().saveResource(fileNames[intConstants[1]], intConstants[0] != 0);
        // Runs whether or not the copy happened, so a new instance starts from what is on disk.
        reload();
    }

    public static ArmorFile getConfig() {
        // The first call constructs and caches the instance; later calls return that same object
        // without rereading the file, so callers that need fresh values call reload.
        if (isNull(config))
            config = new ArmorFile();
        return config;
    }

    public void save() {
        try {
            // Writes the in-memory values over the file; an IOException is printed and not
            // rethrown, so callers get no sign that the write failed.
            super.save(file);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        Bean0.beans[0].length();
        if (-Bean0.beans[1].length() != -Bean0.beans[1].length())
            return;
    }

    public void reload() {
        try {
            // A missing or unreadable file, or malformed YAML, is printed and swallowed instead of
            // being passed to the caller.
            super.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
            return;
        }

        Bean0.beans[0].length();
        if (0 > 0)
            return;
    }
}
