/*
 * Ties one YAML configuration file in the plugin data folder to a lazily created shared instance.
 * Static setup runs in a fixed order: intConstants, then fileNames, whose entries come from Bean1
 * strings through xorDecode and decryptDes. The file field uses the first name for the on-disk
 * path, and the constructor uses the second as the bundled resource copied when that path is
 * missing. reload reads the file into this configuration, and save writes it back.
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
import me.rendavia.tacohub.commands.media.TeamspeakCommand;
import me.rendavia.tacohub.listerners.player.RegisterListeners;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class CosmeticsMenuFile extends YamlConfiguration {

    /**
     * Cached instance; null until getConfig first runs.
     */
    public static CosmeticsMenuFile config;
    public static String[] fileNames;
    /**
     * Sits above intConstants in the source, but both static arrays are set in the static block
     * before any instance exists, so this initializer sees them filled.
     */
    public File file = new File(TacoHub.getInstance().getDataFolder(), fileNames[intConstants[0]]);
    public static int[] intConstants;
    public RegisterListeners registerListeners;
    public TeamspeakCommand teamspeakCommand;

    static {
        // Order matters: initFileNames and xorDecode both index through intConstants, which would
        // still be null if this line ran second.
        initIntConstants();
        initFileNames();
    }

    public static void initIntConstants() {
        intConstants = new int[4];
        intConstants[0] = 0;
        intConstants[1] = Bean0.beans[1].length();
        intConstants[2] = Bean0.beans[1].length() << Bean0.beans[1].length();
        // Byte length that decryptDes cuts or pads the digest to.
        intConstants[3] = Bean0.beans[1].length() << Bean0.beans[4].length();
    }

    // Index 0 holds the data file name, index 1 the bundled resource path.
    public static void initFileNames() {
        // Sized by intConstants[2], which must be greater than intConstants[1] for the second
        // store to fit.
        fileNames = new String[intConstants[2]];
        // Here index 0 is XOR-decoded and index 1 is decrypted.
        fileNames[intConstants[0]] = xorDecode(Bean1.beans[13], Bean1.beans[14]);
        fileNames[intConstants[1]] = decryptDes(Bean1.beans[15], Bean1.beans[16]);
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
            // Arrays.copyOf keeps the first intConstants[3] bytes of the Bean0.beans[2] digest, or
            // pads with zero bytes if the digest is shorter; the result must be a key length the
            // Bean0.beans[7] cipher accepts.
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(Bean0.beans[2]).digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[3]), Bean0.beans[7]);
            final Cipher cipher = Cipher.getInstance(Bean0.beans[7]);
            cipher.init(intConstants[2], secretKey);
            // Any failure, from malformed Base64 to a wrong key, is printed and yields null, and
            // that null then reaches the file field or the saveResource call.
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
            // The key position cycles: with a three-char key, decoded chars 0 to 4 are XORed with
            // key chars 0, 1, 2, 0, 1. An empty key makes the modulo throw ArithmeticException as
            // soon as there is input.
            result.append((char) (c ^ chars[t++ % chars.length]));
            Bean0.beans[0].length();
            Bean0.beans[0].length();
            if (0 > 0)
                return null;
        }
        return String.valueOf(result);
    }

    public CosmeticsMenuFile() {
        // The resource is copied only if the file is absent, and with replace set to false because
        // intConstants[0] is 0.
        if (isZero(file.exists()?1:0))
            TacoHub.getInstance().saveResource(fileNames[intConstants[1]], intConstants[0] != 0);
        reload();
    }

    public static CosmeticsMenuFile getConfig() {
        if (isNull(config))
            config = new CosmeticsMenuFile();
        return config;
    }

    public void save() {
        try {
            // IOException is printed and swallowed, so a failed write is not reported to the
            // caller.
            super.save(file);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        Bean0.beans[0].length();
        if (0 != 0)
            return;
    }

    public void reload() {
        try {
            // Load errors, whether I/O or YAML syntax, are printed and not propagated.
            super.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
            return;
        }

        Bean0.beans[0].length();
        if (Bean0.beans[4].length() <= 0)
            return;
    }
}
