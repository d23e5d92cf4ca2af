/*
 * Loads and saves one YAML configuration file in the plugin's data folder, and getConfig caches
 * one instance of it. When the class first loads, its static block fills the constants index table
 * and then decrypts two names from the Bean1 string pool. One name is the file on disk; the other
 * is the bundled resource copied out when that file is missing. The constructor copies that
 * resource if needed and then calls reload, so a new instance is already populated, and save
 * writes the current values back to the same file.
 */
package me.rendavia.tacohub.utils.files.features;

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
import me.rendavia.tacohub.selector.listeners.SelectorListener;
import me.rendavia.tacohub.selector.subselector.menu.SubSelectorMenu;
import me.rendavia.tacohub.utils.bukkit.ReflectionUtils;
import me.rendavia.tacohub.utils.bukkit.command.PluginCommand;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class HotbarFile extends YamlConfiguration {

    /**
     * Set in every instance before the constructor body runs, and the static block has already
     * filled resourceNames by then. A null name from a failed decryption makes this File
     * constructor throw NullPointerException, so construction fails.
     */
    public File file = new File(TacoHub.getInstance().getDataFolder(),
            HotbarFile.resourceNames[HotbarFile.constants[0]]
    );

    /**
     * Slot constants[0] holds the data-folder file name and slot constants[1] the resource name.
     * The array length is constants[2], so both indices must be below it or initStrings throws.
     */
    public static String[] resourceNames;
    public static int[] constants;

    static {
        // initConstants must run first, because initStrings sizes its array from constants[2] and
        // both decrypt methods read constants[2] and constants[3]. An exception thrown here leaves
        // the class unusable for the rest of the run.
        initConstants();
        initStrings();
    }

    // Index table; the values come from the lengths of pooled strings
    public static void initConstants() {
        constants = new int[4];
        constants[0] = (Bean0.beans[1].length() << Bean0.beans[1].length()) & ((Bean0.beans[1].length() << Bean0.beans[1].length()) ^ -Bean0.beans[1].length());
        constants[1] = Bean0.beans[1].length();
        constants[2] = Bean0.beans[1].length() << Bean0.beans[1].length();
        constants[3] = Bean0.beans[1].length() << Bean0.beans[4].length();
    }

    public static void initStrings() {
        resourceNames = new String[constants[2]];
        // Each name uses its own decrypt routine and its own pair of pooled strings, with the
        // ciphertext first and the key second.
        resourceNames[constants[0]] = decryptDes(
                Bean1.beans[252],
                Bean1.beans[253]
        );
        resourceNames[constants[1]] = decryptAes(
                Bean1.beans[254],
                Bean1.beans[255]
        );
    }

    /**
     * Hashes the UTF-8 bytes of the key string with the digest named by Bean0.beans[5] and uses
     * the whole digest as key bytes. Bean0.beans[6] names both the key algorithm and the cipher
     * transformation. The input is Base64 text, and the cipher is initialised with mode
     * constants[2]. Any failure, such as bad Base64 or a key length the cipher rejects, prints the
     * stack trace and returns null instead of throwing.
     */
    public static String decryptAes(String encryptedText, String customKey) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(

                    MessageDigest.getInstance(Bean0.beans[5])

                            .digest(
                                    customKey.getBytes(
                                            StandardCharsets.UTF_8
                                    )
                            ),
                    Bean0.beans[6]
            );

            Cipher cipher =
                    Cipher.getInstance(
                            Bean0.beans[6]
                    );

            cipher.init(
                    constants[2],
                    secretKeySpec
            );

            byte[] decodedBytes =
                    cipher.doFinal(
                            Base64.getDecoder()
                                    .decode(
                                            encryptedText.getBytes(
                                                    StandardCharsets.UTF_8
                                            )
                                    )
                    );

            return new String(
                    decodedBytes,
                    StandardCharsets.UTF_8
            );

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Differs from decryptAes in its digest (Bean0.beans[2]), its algorithm (Bean0.beans[7]) and
     * its key size. Arrays.copyOf cuts the digest to constants[3] bytes, or pads it with zero
     * bytes if the digest is shorter.
     */
    public static String decryptDes(String encryptedText, String customKey) {
        try {

            SecretKeySpec secretKeySpec = new SecretKeySpec(

                    Arrays.copyOf(
                            MessageDigest.getInstance(Bean0.beans[2])
                                    .digest(customKey.getBytes(StandardCharsets.UTF_8)),
                            constants[3]
                    ),

                    Bean0.beans[7]
            );

            Cipher cipher =
                    Cipher.getInstance(
                            Bean0.beans[7]
                    );

            cipher.init(
                    constants[2],
                    secretKeySpec
            );

            byte[] decodedBytes =
                    cipher.doFinal(
                            Base64.getDecoder()
                                    .decode(
                                            encryptedText.getBytes(
                                                    StandardCharsets.UTF_8
                                            )
                                    )
                    );

            return new String(
                    decodedBytes,
                    StandardCharsets.UTF_8
            );

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static HotbarFile config;

    public ReflectionUtils.PackageType packageType;
    public PluginCommand pluginCommand;
    public SelectorListener selectorListener;
    public SubSelectorMenu subSelectorMenu;

    public HotbarFile() {
        // The existence check uses slot constants[0], while the copy uses slot constants[1].
        // saveResource writes the resource under the data folder at its own path. The replace flag
        // is true only when constants[0] is non-zero.
        if (isZero(file.exists() ? 1 : 0)) {
            TacoHub.getInstance().saveResource(resourceNames[constants[1]], constants[0] != 0);
        }

        reload();
    }

    /**
     * Fills this configuration from file. Read or parse errors are printed and swallowed, so
     * callers, including the constructor, carry on without an exception.
     */
    public void reload() {
        try {
            load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
            return;
        }

        Bean0.beans[0].length();
        if (-Bean0.beans[1].length() >= Bean0.beans[1].length()) {
            return;
        }
    }

    public void save() {
        try {
            // This resolves to the inherited FileConfiguration.save(File) overload, not back to
            // this no-argument method. An IOException is printed and not rethrown, so the caller
            // cannot tell whether the write succeeded.
            save(file);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        Bean0.beans[0].length();
        if (Bean0.beans[1].length() <= 0) {
            return;
        }
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isZero(int i) {
        return i == 0;
    }

    /**
     * Creates the instance on the first call and returns the same cached one afterwards. There is
     * no locking around the null check.
     */
    public static HotbarFile getConfig() {
        if (isNull(config)) {
            config = new HotbarFile();
        }
        return config;
    }
}
