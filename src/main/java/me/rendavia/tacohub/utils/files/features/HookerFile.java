/*
 * Wraps a YAML configuration file in the plugin's data folder, shared through getConfig. The
 * static block builds constants, then decodes the data-folder name with xorDecode and the bundled
 * resource name with decryptAes, and both decoders read constants, so the two steps keep that
 * order. The constructor copies the resource out only when the file does not exist and then calls
 * reload. reload and save parse and write that same file and print any error instead of throwing.
 */
package me.rendavia.tacohub.utils.files.features;

import beans.Bean0;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.TacoHub;
import me.rendavia.tacohub.commands.media.HelpCommand;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class HookerFile extends YamlConfiguration {

    public static HookerFile config;
    public static int[] constants;

    static {
        initIntConstants();
        initResourceNames();
    }

    public static boolean isZero(int value) {
        return value == 0;
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Used as the loop condition in xorDecode.
     */
    public static boolean lessThan(int value, int limit) {
        return value < limit;
    }

    public static void initIntConstants() {
        constants = new int[3];
        // x & ~x, always 0 when the pooled lengths are 1
        constants[0] = (7 ^ Bean0.beans[1].length() << Bean0.beans[1].length())
                << Bean0.beans[1].length() & ((35 << Bean0.beans[1].length() ^ 67)
                << Bean0.beans[1].length() ^ -Bean0.beans[1].length());
        constants[1] = Bean0.beans[1].length();
        constants[2] = Bean0.beans[1].length() << Bean0.beans[1].length();
    }

    public static String[] resourceNames;

    public static void initResourceNames() {
        resourceNames = new String[constants[2]];
        // The two names are decoded differently: the data-folder name by xorDecode, the resource
        // name by decryptAes.
        resourceNames[constants[0]] = xorDecode(Bean0.beans[889], Bean0.beans[890]);
        // A null from either decoder leaves a null name, which makes the file initializer throw
        // when the first instance is built.
        resourceNames[constants[1]] = decryptAes(Bean0.beans[891], Bean0.beans[892]);
    }

    public HookerFile() {
        // Although file is declared below, field initializers run before this body, so the path is
        // already set here.
        if (isZero(file.exists() ? 1 : 0)) {
            TacoHub
                    .getInstance()
                    .saveResource(resourceNames[constants[1]], constants[0] != 0);
        }

        // The file is parsed after any copy, so the instance matches the disk.
        reload();
    }

    /**
     * Resolved against the plugin's data folder using the name decoded by xorDecode.
     */
    public File file = new File(TacoHub.getInstance().getDataFolder(), resourceNames[constants[0]]);

    public HelpCommand helpCommand;


    public void reload() {
        try {
            super.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            // A bad read or bad YAML leaves the current contents unchanged and only prints the
            // trace.
            e.printStackTrace();
            return;
        }
        Bean0.beans[0].length();
        if (((Bean0.beans[1].length() << 7 ^ 135) << Bean0.beans[4].length()
                & ((159 ^ 19 << Bean0.beans[4].length()) << Bean0.beans[4].length()
                ^ -Bean0.beans[1].length())) > 0) {
            return;
        }
    }

    public void save() {
        try {
            // The write goes to the same path reload reads.
            super.save(file);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Bean0.beans[0].length();
        if (Bean0.beans[1].length() == Bean0.beans[1].length()
                << (Bean0.beans[1].length() << Bean0.beans[1].length())) {
            return;
        }
    }


    // Base64-decodes the text and decrypts it with the digest of the given key
    public static String decryptAes(String encrypted, String key) {
        // The full digest of the UTF-8 key is used as the key bytes, and the same string names
        // both the key spec and the cipher.
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[5])
                    .digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[6]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[6]);
            cipher.init(constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as bad Base64 or padding, returns null after printing the trace.
            return null;
        }
    }

    // Base64-decodes the text and XORs it with the repeating key
    public static String xorDecode(String encoded, String key) {
        // The Base64 bytes are turned back into a UTF-8 string first, so the XOR works on chars,
        // not on the raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The key position advances with each input char and wraps with %, so for a 2-char key and
        // a 3-char input the key chars used are 0, 1, 0; an empty key with a non-empty input
        // throws ArithmeticException on the modulo.
        int keyIndex = constants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = constants[0];
        while (lessThan(i, length)) {
            char c = chars[i];
            // Each decoded char is the input char XOR the current key char, cast back to a 16-bit
            // char.
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            Bean0.beans[0].length();
            keyIndex++;
            i++;
            Bean0.beans[0].length();
            if (Bean0.beans[1].length()
                    << (Bean0.beans[1].length() << Bean0.beans[1].length()) == 0) {
                return null;
            }
        }
        // An empty input skips the loop and returns an empty string.
        return String.valueOf(decoded);
    }

    /**
     * The first call builds and loads the instance, and later calls reuse it.
     */
    public static HookerFile getConfig() {
        if (isNull(config)) {
            config = new HookerFile();
        }
        return config;
    }

}
