/*
 * Backs a YAML configuration with a file in the plugin's data folder and shares one lazily created
 * instance through getConfig. The static block computes constants and then decrypts the two
 * resource names with decryptAes, which needs those constants already set. The constructor copies
 * the bundled resource out when the file is absent and then calls reload. reload and save both
 * work on the same file and only print their errors.
 */
package me.rendavia.tacohub.utils.files.cosmetics;

import beans.Bean0;
import beans.Bean1;

import io.github.nosequel.tab.shared.TabHandler;
import io.github.nosequel.tab.v1_15_R1.v1_15_R1TabAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.TacoHub;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class TrialsFile extends YamlConfiguration {

    /**
     * Index 0 addresses the data-folder name, index 1 the resource name, and index 2 is both the
     * array size and the cipher mode.
     */
    public static int[] constants;
    public static TrialsFile config;

    static {
        // constants must be ready first, because initResourceNames and decryptAes index with it.
        initIntConstants();
        initResourceNames();
    }

    public static boolean isZero(int value) {
        return value == 0;
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static void initIntConstants() {
        constants = new int[3];
        // x & ~x, always 0
        constants[0] = Bean0.beans[1].length() << Bean0.beans[1].length()
                & (Bean0.beans[1].length() << Bean0.beans[1].length() ^ -1);
        constants[1] = Bean0.beans[1].length();
        constants[2] = Bean0.beans[1].length() << Bean0.beans[1].length();
    }

    public static String[] resourceNames;

    public static void initResourceNames() {
        resourceNames = new String[constants[2]];
        // Slot constants[0] names the data-folder file and slot constants[1] names the bundled
        // resource.
        resourceNames[constants[0]] = decryptAes(Bean1.beans[308], Bean1.beans[309]);
        resourceNames[constants[1]] = decryptAes(Bean1.beans[310], Bean1.beans[311]);
    }

    // Base64-decodes the text and decrypts it with the digest of the given key
    public static String decryptAes(String encrypted, String key) {
        try {
            // Unlike decryptDes, the full digest of the UTF-8 key is used as the key bytes, with
            // no truncation.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[5])
                    .digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[6]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[6]);
            cipher.init(constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // A null result here leaves a null name, which makes the file field initializer throw.
            return null;
        }
    }

    /**
     * This runs before the constructor body, so the existence check sees a resolved path.
     */
    public File file = new File(TacoHub.getInstance().getDataFolder(), resourceNames[constants[0]]);
    public TabHandler tabHandler;
    public v1_15_R1TabAdapter tabAdapter;
    // holds an instance of the anonymous helper class of the 1.16 tab adapter
    public Object tabAdapter16;
    public ArmorFile armorFile;

    public TrialsFile() {
        if (isZero(file.exists() ? 1 : 0)) {
            TacoHub
                    .getInstance()
                    .saveResource(resourceNames[constants[1]], constants[0] != 0);
        }
        // reload is called after any copy, so the new instance reflects the file on disk.
        reload();
    }


    public void reload() {
        try {
            super.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            // A parse or read failure leaves the current contents as they were.
            e.printStackTrace();
            return;
        }
        Bean0.beans[0].length();
        if (-Bean0.beans[4].length() >= 0) {
            return;
        }
    }

    public void save() {
        // This writes to the same file reload reads, so saved values are read back by the next
        // reload.
        try {
            super.save(file);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Bean0.beans[0].length();
        if ((21 << Bean0.beans[1].length() & (21 << Bean0.beans[1].length() ^ -1)) > 0) {
            return;
        }
    }

    /**
     * One shared instance; later calls return it without reading the disk again.
     */
    public static TrialsFile getConfig() {
        if (isNull(config)) {
            config = new TrialsFile();
        }
        return config;
    }

}
