/*
 * Backs a second YAML configuration with a file in the plugin data folder, reached through a
 * lazily created static instance like the other menu files. Class loading runs initConstants and
 * then initStrings, and the order matters because decryptDes needs intConstants[2] as the opmode
 * and intConstants[3] as the key length. Construction resolves the file, copies a bundled default
 * when it is absent and loads it; reload and save later reread or overwrite that file.
 */
package me.rendavia.tacohub.utils.files.menus;

import beans.Bean0;

import io.github.thatkawaiisam.assemble.AssembleUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.TacoHub;
import me.rendavia.tacohub.selector.button.HubButton;
import me.rendavia.tacohub.selector.listeners.SelectorListener;
import me.rendavia.tacohub.selector.menu.ServerSelectorMenu;
import me.rendavia.tacohub.utils.bukkit.ParticleEffect;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class ServerSelectorFile extends YamlConfiguration {

    public static ServerSelectorFile config;
    public File file;
    public static String[] resourceNames;
    public static int[] intConstants;
    public AssembleUtils assembleUtils;
    public SelectorListener selectorListener;
    public ServerSelectorMenu serverSelectorMenu;
    public ParticleEffect.ItemData itemData;
    public HubButton hubButton;

    static {
        initConstants();
        initStrings();
    }

    public ServerSelectorFile() {
        // If decryptDes returned null for this name, the File constructor throws and the object is
        // never built.
        this.file = new File(TacoHub.getInstance().getDataFolder(), resourceNames[intConstants[0]]);

        if (isZero(file.exists() ? 1 : 0)) {
            // Only a missing file triggers the copy; the replace flag passed to saveResource is
            // true exactly when intConstants[0] is nonzero.
            TacoHub.getInstance().saveResource(resourceNames[intConstants[1]], intConstants[0] != 0);
        }

        this.reload();
    }

    /**
     * Read and parse errors are printed and not rethrown, so callers cannot tell a failed load
     * from a good one.
     */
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

    public static ServerSelectorFile getConfig() {
        if(isNull(config)) {
            config = new ServerSelectorFile();
        }

        return config;
    }

    public static String decryptDes(String encoded, String key) {
        try {
            // Decryption Base64-decodes the input, decrypts with a key made from the digest of the
            // key string trimmed or zero-padded to intConstants[3] bytes, and reads the result as
            // UTF-8; any exception, including one from a null argument, is printed and gives null.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(Bean0.beans[2]).digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[3]), Bean0.beans[7]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[7]);
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public static void initStrings() {
        // intConstants[2] sizes the array, so it must exceed both intConstants[0] and
        // intConstants[1] or these stores throw during class loading.
        resourceNames = new String[intConstants[2]];
        resourceNames[intConstants[0]] = decryptDes(Bean0.beans[381], Bean0.beans[382]);
        resourceNames[intConstants[1]] = decryptDes(Bean0.beans[383], Bean0.beans[384]);
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isZero(int a) {
        return a == 0;
    }

    public static void initConstants() {
        intConstants = new int[4];
        // Computed from constants and the lengths of string pool entries
        intConstants[0] = ((0x2b9b & 0x145d) + (0x43af & 0x10ef) - (0x2678 & 0x187c) + (0x40bd & 0x388d)
                ^ (0x550e & ~0x7fd0 ^ ~0x7f32 & 0x305f) << Bean0.beans[0x821 & 0x119].length()) & ((0x89b & ~0x7e24)
                + (0x107d & 0x579) - (~0x76ee & 0x5532) + (0x2df & 0x35db) ^ (~0x3bc2 & 0x8ff ^ ~0x57e3 & 0x31e)
                << (Bean0.beans[0x38b & 0x1441].length() << Bean0.beans[0xcd & 0x2101].length())
                ^ -Bean0.beans[0x20a3 & 0x4011].length());
        // Entries 1 to 3 derive from the lengths of Bean0.beans[1] and Bean0.beans[4], so editing
        // those entries shifts the indices, the opmode and the key size together.
        intConstants[1] = Bean0.beans[1].length();
        intConstants[2] = Bean0.beans[1].length() << Bean0.beans[1].length();
        intConstants[3] = Bean0.beans[1].length() << Bean0.beans[4].length();
    }
}
