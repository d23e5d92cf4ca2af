/*
 * Keeps one YAML configuration file in the plugin's data folder, loading it on construction and
 * writing it back on save, and getConfig caches a single instance. The static block sets the
 * constants index table and then decrypts two names from the Bean1 string pool: the file name and
 * the name of the bundled default resource. The constructor copies the default resource when the
 * file is absent and then calls reload.
 */
package me.rendavia.tacohub.utils.files.features;

import beans.Bean0;
import beans.Bean1;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.TacoHub;
import me.rendavia.tacohub.listerners.events.LaunchPadListener;
import me.rendavia.tacohub.permissions.type.HestiaPermissionCore;
import me.rendavia.tacohub.provider.ScoreboardProvider;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class ScoreboardFile extends YamlConfiguration {

    /**
     * Runs before the constructor body and reads the static resourceNames. A null name from a
     * failed decryption makes this File constructor throw NullPointerException.
     */
    public File file = new File(TacoHub.getInstance().getDataFolder(),
            ScoreboardFile.resourceNames[ScoreboardFile.constants[0]]
    );

    /**
     * Stays null until the first getConfig call fills it.
     */
    public static ScoreboardFile config;

    public HestiaPermissionCore hestiaCore;
    public LaunchPadListener launchPadListener;
    public ScoreboardProvider scoreboardProvider;

    public static String[] resourceNames;
    public static int[] constants;

    static {
        // The order matters, because initStrings sizes its array from constants[2] and both
        // decrypt methods pass constants[2] to cipher.init.
        initConstants();
        initStrings();
    }

    // Index table; the values come from the lengths of pooled strings
    public static void initConstants() {
        constants = new int[3];
        // This is fixed at zero, so the file name sits in slot 0 and the replace flag the
        // constructor passes to saveResource is always false.
        constants[0] = 0;
        constants[1] = Bean0.beans[1].length();
        constants[2] = Bean0.beans[1].length() << Bean0.beans[1].length();
    }

    public static void initStrings() {
        // The length comes from constants[2]. Unless constants[1] is below that length, the second
        // store throws ArrayIndexOutOfBoundsException and class initialisation fails.
        resourceNames = new String[constants[2]];

        resourceNames[constants[0]] = decryptBlowfish(
                Bean1.beans[497],
                Bean1.beans[498]
        );

        resourceNames[constants[1]] = decryptAes(
                Bean1.beans[499],
                Bean1.beans[500]
        );
    }

    /**
     * Builds the key by hashing the UTF-8 bytes of the key string with the digest named by
     * Bean0.beans[5], and Bean0.beans[6] names both the key algorithm and the transformation. It
     * Base64-decodes the input, runs it through the cipher in mode constants[2] and reads the
     * result as UTF-8. Any exception is printed and null is returned.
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
     * Works like decryptAes, but with the digest named by Bean0.beans[2] and the algorithm named
     * by Bean0.beans[3]. The full digest becomes the key with no resizing, so the cipher must
     * accept that length. On failure it returns null, which later makes the file field's File
     * constructor throw.
     */
    public static String decryptBlowfish(String encryptedText, String customKey) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(

                    MessageDigest.getInstance(Bean0.beans[2])

                            .digest(
                                    customKey.getBytes(
                                            StandardCharsets.UTF_8
                                    )
                            ),
                    Bean0.beans[3]
            );

            Cipher cipher =
                    Cipher.getInstance(
                            Bean0.beans[3]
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

    public ScoreboardFile() {
        // When the file is missing, the default resource from slot constants[1] is copied into the
        // data folder before loading.
        if (isZero(file.exists() ? 1 : 0)) {
            TacoHub.getInstance().saveResource(resourceNames[constants[1]], constants[0] != 0);
        }

        reload();
    }

    /**
     * Replaces this object's values with the file's contents. IOException and
     * InvalidConfigurationException are printed and not rethrown, so a missing or malformed file
     * leaves the caller with no exception to handle.
     */
    public void reload() {
        try {
            load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
            return;
        }

        Bean0.beans[0].length();
        if (Bean0.beans[1].length() <= 0) {
            return;
        }
    }

    public void save() {
        try {
            // This calls the inherited save(File) overload. Write errors are printed only.
            save(file);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        Bean0.beans[0].length();
        if (Bean0.beans[4].length() > Bean0.beans[4].length()) {
            return;
        }
    }

    public static boolean isZero(int i) {
        return i == 0;
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * The first call constructs and loads the file, and later calls return the same cached object.
     */
    public static ScoreboardFile getConfig() {
        if (isNull(config)) {
            config = new ScoreboardFile();
        }
        return config;
    }
}
