/*
 * Gives the plugin one YAML configuration backed by a file in its data folder, shared through a
 * lazily created static instance. The static block fills intConstants before resourceNames, since
 * decrypting the two names reads intConstants for array indices, key length and cipher mode. The
 * constructor resolves the file from resourceNames[0], copies the bundled resource named by
 * resourceNames[1] if that file is absent, then loads it; reload and save reread or rewrite that
 * same file.
 */
package me.rendavia.tacohub.utils.files.menus;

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

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class HubSelectorFile extends YamlConfiguration {

    /**
     * Set by the first getConfig call and reused afterward, so later changes on disk appear only
     * after reload.
     */
    public static HubSelectorFile config;
    public static String[] resourceNames;
    public static int[] intConstants;

    static {
        initConstants();
        initStrings();
    }

    public static void initStrings() {
        resourceNames = new String[intConstants[2]];
        resourceNames[intConstants[0]] = decryptDes(Bean1.beans[501], Bean1.beans[502]);
        resourceNames[intConstants[1]] = decryptDes(Bean1.beans[503], Bean1.beans[504]);
    }

    public File file;

    public HubSelectorFile() {
        this.file = new File(TacoHub.getInstance().getDataFolder(), resourceNames[intConstants[0]]);

        // The branch runs only when the file is missing, and because intConstants[0] is 0 the
        // replace argument to saveResource is false.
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

    public static HubSelectorFile getConfig() {
        if(isNull(config)) {
            config = new HubSelectorFile();
        }

        return config;
    }

    public static String decryptDes(String encoded, String key) {
        try {
            // The key is the digest of the key string, cut or zero-padded by Arrays.copyOf to
            // intConstants[3] bytes; the same algorithm name serves for both the key and the
            // cipher.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(Bean0.beans[2]).digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[3]), Bean0.beans[7]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[7]);
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }


    public static void initConstants() {
        intConstants = new int[4];
        intConstants[0] = 0;
        intConstants[1] = Bean0.beans[1].length();
        intConstants[2] = Bean0.beans[1].length() << Bean0.beans[1].length();
        intConstants[3] = Bean0.beans[1].length() << Bean0.beans[4].length();
    }

    public static boolean isZero(int a) {
        return a == 0;
    }

    public static boolean isNull(Object o) {
        return o == null;
    }
}
