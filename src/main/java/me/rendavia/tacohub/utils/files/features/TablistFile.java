/*
 * Manages one YAML configuration file in the plugin's data folder. The static block sets up the
 * constants index table and decrypts the file name and the default resource name. The constructor
 * copies the default resource if the file is absent and then loads it, and save writes it back.
 * Unlike the other two classes, both the ciphertexts and the keys for the names come from Bean0's
 * pool, not Bean1's. getConfig caches one instance.
 */
package me.rendavia.tacohub.utils.files.features;

import beans.Bean0;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.TacoHub;
import me.rendavia.tacohub.provider.TablistProvider;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class TablistFile extends YamlConfiguration {

    public TablistProvider tablistProvider;

    public static String[] resourceNames;
    public static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    // Index table; the values come from the lengths of pooled strings
    public static void initConstants() {
        constants = new int[4];
        // This mixes literals with a pooled string length. Whatever it yields must still be a
        // valid index into resourceNames, whose length is constants[2], or initStrings fails.
        constants[0] = (29 ^ (19 << Bean0.beans[1].length())) & ((81 << Bean0.beans[1].length()) ^ 153 ^ -Bean0.beans[1].length());
        constants[1] = Bean0.beans[1].length();
        constants[2] = Bean0.beans[1].length() << Bean0.beans[1].length();
        constants[3] = Bean0.beans[1].length() << Bean0.beans[4].length();
    }

    public static TablistFile config;

    public TablistFile() {
        // This uses file even though file is declared at the end of the class. Java runs all
        // instance field initialisers before the constructor body, whatever their order in the
        // source, so file is already set here.
        if (isZero(file.exists() ? 1 : 0)) {
            TacoHub.getInstance().saveResource(resourceNames[constants[1]], constants[0] != 0);
        }

        reload();
    }

    public void reload() {
        // Loads the YAML contents from file. Errors are printed and swallowed, so the constructor
        // and any other caller always return normally.
        try {
            load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
            return;
        }

        Bean0.beans[0].length();
        if (Bean0.beans[1].length() < 0) {
            return;
        }
    }

    /**
     * Called from the static block after initConstants, even though it is declared later. The
     * order of the calls matters, but the order of the declarations does not.
     */
    public static void initStrings() {
        resourceNames = new String[constants[2]];
        resourceNames[constants[0]] = decryptDes(
                Bean0.beans[157],
                Bean0.beans[158]
        );

        resourceNames[constants[1]] = decryptAes(
                Bean0.beans[159],
                Bean0.beans[160]
        );
    }

    /**
     * Uses the digest named by Bean0.beans[5] over the UTF-8 key as the key bytes, and
     * Bean0.beans[6] as the algorithm. It decodes Base64, runs the cipher in mode constants[2] and
     * returns the UTF-8 text. On any exception it prints and returns null.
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
     * Same flow as decryptAes, but with the digest named by Bean0.beans[2] and the algorithm named
     * by Bean0.beans[7]. Arrays.copyOf trims the digest to constants[3] bytes, or pads it with
     * zeros if the digest is shorter.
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

    public void save() {
        try {
            // This resolves to the inherited FileConfiguration.save(File), not this method. A
            // failed write is printed and not reported to the caller.
            save(file);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        Bean0.beans[0].length();
        if (Bean0.beans[1].length() >= Bean0.beans[4].length()) {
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
     * Creates and loads the instance on the first call, then returns the cached one. There is no
     * synchronisation.
     */
    public static TablistFile getConfig() {
        if (isNull(config)) {
            config = new TablistFile();
        }

        return config;
    }

    /**
     * Built from the static slot constants[0], after the static block has run. A null name makes
     * this File constructor throw NullPointerException before the constructor body starts.
     */
    public File file = new File(TacoHub.getInstance().getDataFolder(),
            TablistFile.resourceNames[TablistFile.constants[0]]
    );
}
