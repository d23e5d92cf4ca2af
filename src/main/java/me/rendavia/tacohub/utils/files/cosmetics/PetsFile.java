/*
 * Loads a YAML configuration from a file in the plugin's data folder and hands out one shared
 * instance through getConfig. The static block fills constants first and then resourceNames,
 * because resourceNames and decryptDes both read constants. The file field and the constructor use
 * those names: the bundled resource is copied out only when the file is missing, and then reload
 * parses it. save writes the current contents back to the same file, and load or save errors are
 * printed and swallowed.
 */
package me.rendavia.tacohub.utils.files.cosmetics;

import beans.Bean0;

import io.github.thatkawaiisam.assemble.AssembleThread;
import io.github.thatkawaiisam.assemble.events.AssembleBoardCreatedEvent;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.TacoHub;
import me.rendavia.tacohub.utils.files.menus.ServerSelectorFile;
import me.rendavia.tacohub.utils.queue.QueueManager;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class PetsFile extends YamlConfiguration {

    /**
     * These values are used as array indices, an array size, a key length and the cipher mode, so
     * changing any of them moves every lookup that reads them.
     */
    public static int[] constants;
    public AssembleThread assembleThread;
    public QueueManager queueManager;
    public static PetsFile config;

    static {
        // The order is required: initResourceNames sizes and indexes its array with constants, and
        // decryptDes passes constants[2] and constants[3] to the cipher, so running it first would
        // throw a NullPointerException.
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
        constants = new int[4];
        // x & ~x, always 0
        constants[0] = 9 << Bean0.beans[1].length() & (9 << Bean0.beans[1].length() ^ -1);
        constants[1] = Bean0.beans[1].length();
        constants[2] = Bean0.beans[1].length() << Bean0.beans[1].length();
        constants[3] = Bean0.beans[1].length() << Bean0.beans[4].length();
    }

    public static String[] resourceNames;

    public static void initResourceNames() {
        // The array has constants[2] slots, so both writes below need constants[1] to be smaller
        // than that.
        resourceNames = new String[constants[2]];
        // Slot constants[0] holds the name of the file in the data folder, read by file, and slot
        // constants[1] holds the bundled resource name given to saveResource.
        resourceNames[constants[0]] = decryptDes(Bean0.beans[387], Bean0.beans[388]);
        resourceNames[constants[1]] = decryptDes(Bean0.beans[389], Bean0.beans[390]);
    }

    // Base64-decodes the text and decrypts it with a key taken from the digest of the given key
    public static String decryptDes(String encrypted, String key) {
        try {
            // Arrays.copyOf cuts or zero-pads the digest of the UTF-8 key to exactly constants[3]
            // bytes, and the same transformation string names both the key spec and the cipher.
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance(Bean0.beans[2])
                                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                            constants[3]),
                    Bean0.beans[7]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[7]);
            cipher.init(constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as bad Base64 or a wrong key, yields null, and a null name later
            // makes new File(parent, null) throw when the class is first used.
            return null;
        }
    }

    /**
     * Field initializers run before the constructor body, so file is already resolved when the
     * constructor checks whether it exists.
     */
    public File file = new File(TacoHub.getInstance().getDataFolder(), resourceNames[constants[0]]);
    public ServerSelectorFile serverSelectorFile;
    public AssembleBoardCreatedEvent assembleBoardCreatedEvent;

    public PetsFile() {
        if (isZero(file.exists() ? 1 : 0)) {
            TacoHub
                    .getInstance()
                    .saveResource(resourceNames[constants[1]], constants[0] != 0);
        }
        // The file is parsed right after a fresh copy too, so this object always starts out with
        // the disk contents.
        reload();
    }


    public void reload() {
        try {
            super.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            // On failure the configuration keeps whatever it held before, which is empty for a new
            // instance.
            e.printStackTrace();
            return;
        }
        Bean0.beans[0].length();
        if (Bean0.beans[1].length() < -Bean0.beans[1].length()) {
            return;
        }
    }

    public void save() {
        try {
            super.save(file);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Bean0.beans[0].length();
        if (null != null) {
            return;
        }
    }

    /**
     * The instance is created on the first call and then reused, so a caller who wants new disk
     * contents calls reload on it.
     */
    public static PetsFile getConfig() {
        if (isNull(config)) {
            config = new PetsFile();
        }
        return config;
    }

}
