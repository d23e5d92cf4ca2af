/*
 * Builds a menu button whose icon comes from the sub-selector configuration and which, when
 * clicked, opens a new ServerSelectorMenu for the player. The configuration paths are not stored
 * as literals. A static initialiser first fills the constants index table, then fills configKeys
 * by passing Base64 entries of Bean1.beans through three decoding helpers, each keyed by another
 * Bean1.beans entry. getItem reads material, data value, name and lore through configKeys, so it
 * relies on both static steps having run.
 */
package me.rendavia.tacohub.selector.subselector.button;

import beans.Bean0;
import beans.Bean1;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.commands.media.WebsiteCommand;
import me.rendavia.tacohub.selector.button.HubButton;
import me.rendavia.tacohub.selector.menu.ServerSelectorMenu;
import me.rendavia.tacohub.utils.CC;
import me.rendavia.tacohub.utils.bukkit.ItemBuilder;
import me.rendavia.tacohub.utils.bukkit.ParticleEffect;
import me.rendavia.tacohub.utils.bukkit.menu.Button;
import me.rendavia.tacohub.utils.files.menus.ServerSelectorFile;
import me.rendavia.tacohub.utils.files.menus.SubSelectorFile;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class BackButton extends Button {
    /**
     * Index table read by every configKeys lookup and by the cipher setup, so it must be filled
     * before anything else runs.
     */
    public static int[] constants;
    /**
     * Decoded configuration paths; a slot holds null when its decode step failed.
     */
    public static String[] configKeys;
    public FileConfiguration config = SubSelectorFile.getConfig();
    public ServerSelectorFile serverSelectorFile;
    public WebsiteCommand websiteCommand;
    public HubButton hubButton;
    public ParticleEffect.ParticlePacket particlePacket;

    static {
        // initConstants must come first because initConfigKeys sizes its array from constants,
        // picks its slots from it, and the decode helpers read cipher arguments from it.
        initConstants();
        initConfigKeys();
    }

    @Override
    public ItemStack getItem(Player player) {
        // Material.valueOf throws IllegalArgumentException for an unknown name. The data value is
        // parsed as an int and narrowed to byte, so a configured 300 becomes 44.
        return new ItemBuilder(Material.valueOf(config.getString(configKeys[constants[0x106 & ~0x3d9f]])),
                (byte) Integer.parseInt(config.getString(configKeys[constants[0x8c1 & 0x433]])))
                .name(CC.translate(config.getString(configKeys[constants[0x802 & 0x2293]]))).
                lore(CC.translate(config.getStringList(configKeys[constants[0x150b & ~0x5fc8]]))).build();
    }

    @Override
    public void click(Player player, int slot, ClickType clickType, int hotbarButton) {
        // Each click builds a fresh ServerSelectorMenu; slot, click type and hotbar button are
        // ignored.
        new ServerSelectorMenu().openMenu(player);
    }

    /**
     * Hashes the UTF-8 key with the digest named by a Bean0.beans entry. It keeps a
     * constants-table count of digest bytes; Arrays.copyOf zero-pads if the digest is shorter.
     * Those bytes become the key for the cipher named by another entry. Any exception, such as bad
     * Base64 or padding, is printed and null is returned.
     */
    public static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(Bean0.beans[0xd3 & 0x480a]).
                    digest(key.getBytes(StandardCharsets.UTF_8)), constants[0x2977 & 0x1005]), Bean0.beans[0x1cd7 & 0x107]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0x1b17 & 0x2067]);
            cipher.init(constants[~0x4b7c & 0x802], secretKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Like decryptDes but uses the whole digest as key material; any failure also
     * yields null.
     */
    public static String decryptBlowfish(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[~0x5fb9 & 0x4802]).
                    digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[0x93b & ~0x5b78]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0x50c7 & 0x13]);
            cipher.init(constants[0x4b & ~0x36ed], secretKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    // Base64-decodes the input and XORs it with the repeating key
    public static String xorDecode(String encrypted, String key) {
        // The decoded bytes are read as UTF-8 text, so the XOR runs over chars rather than raw
        // bytes.
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = constants[~0x755f & 0x4404];
        for (char c : encrypted.toCharArray()) {
            // The key index wraps through the modulo: with a three-character key, the fourth
            // output char reuses the first key position. An empty key makes this divide by zero
            // and throws ArithmeticException.
            builder.append((char)(c ^ keyChars[j++ % keyChars.length]));
            Bean0.beans[0x6000 & ~0x760f].length();
            Bean0.beans[0x238 & ~0x6efe].length();
            if (((0x11c6 & ~0x7314 ^ ~0x6546 & 0x4193 ^ (0x612b & 0x42f ^ ~0x7543 & 0x43c)
                    << (Bean0.beans[0x403 & 0x281].length() << Bean0.beans[0x48c1 & 7].length()))
                    << Bean0.beans[0x3013 & 1].length() & ((0xaf & ~0x6e5e ^ 0x50fe & 0xab2 ^ (~0x322f & 0x20b8
                    ^ ~0x7728 & 0x69f)
                    << (Bean0.beans[0x2093 & 0x4b01].length() << Bean0.beans[0xe01 & ~0x3ffe].length()))
                    << Bean0.beans[0x19 & 0x4263].length() ^ -Bean0.beans[0x1ad1 & 0x4501].length())) != 0) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    /**
     * The masked literals evaluate to 1 and 0, so this returns number < number2; for example (2,
     * 5) gives true and (5, 5) gives false.
     */
    public static boolean compareNumbers(int number, int number2) {
        return number < number2 ? (0xd & 0x2613) != 0 : (0x140 & 0x4600) != 0;
    }

    /**
     * Fills four slots from Bean1.beans ciphertext/key pairs: two through decryptDes and one each
     * through decryptBlowfish and xorDecode.
     */
    public static void initConfigKeys() {
        configKeys = new String[constants[0x314d & 0x4a6]];
        configKeys[constants[0x602 & ~0x4f0f]] = decryptDes(Bean1.beans[0x431a & 0x215a], Bean1.beans[0x131f & 0x21bb]);
        configKeys[constants[0x6841 & 0x697]] = decryptBlowfish(Bean1.beans[0x33d & 0x595e], Bean1.beans[~0x7ea2 & 0x79d]);
        configKeys[constants[0x4542 & 0x3026]] = decryptDes(Bean1.beans[0x355e & 0xbbf], Bean1.beans[0x55f & 0x413f]);
        configKeys[constants[~0x6ffc & 0x503]] = xorDecode(Bean1.beans[~0x38db & 0x1b0], Bean1.beans[~0x6e9a & 0x533]);
    }

    // Fills the index table used by the key lookups
    public static void initConstants() {
        // Array length is a literal mask, while most entries come from lengths of Bean0.beans
        // strings, so the table is fixed by that data at class load.
        constants = new int[0x107 & ~0x71e9];
        constants[0x30e0 & 0x404] = (0x313d & 0x2bb ^ ~0xcb3 & 0xa7) & (0x4bd & 0x513f ^ 0x54d0 & 0x2a0d ^ ~0 & ~0);
        constants[1 & 0x9c9] = Bean0.beans[0x2047 & 0x531].length();
        constants[0x2002 & 0x43f3] = Bean0.beans[0x2107 & ~0x7f7e].length() << Bean0.beans[0x44b & 0x881].length();
        constants[~0x6ed0 & 0x4083] = Bean0.beans[0x2025 & 0x1004].length();
        constants[0xa44 & 0x4084] = Bean0.beans[~0x4ef2 & 0x4481].length()
                << (Bean0.beans[0x3005 & 0x151].length() << Bean0.beans[0x2283 & 0x5061].length());
        constants[0x3427 & 0x401d] = Bean0.beans[0x827 & 0x6501].length() << Bean0.beans[0x504c & 0x427].length();
    }
}
