/*
 * Shows an inventory menu of the sub-servers under one server, whose name is passed to the
 * constructor and spliced into configuration paths. Its static initialiser builds a constants
 * index table and then decodes configKeys from Bean0.beans pairs through four helpers. getButtons
 * walks the configuration section for that server, puts a SubServerButton at each entry's
 * configured slot, and may add a BackButton counted back from the end. Size, title, placeholder
 * item and whether placeholders are used are also read from config through configKeys.
 */
package me.rendavia.tacohub.selector.subselector.menu;

import beans.Bean0;

import io.github.nosequel.tab.shared.listener.PlayerListener;

import java.beans.ConstructorProperties;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.selector.subselector.button.BackButton;
import me.rendavia.tacohub.selector.subselector.button.SubServerButton;
import me.rendavia.tacohub.utils.CC;
import me.rendavia.tacohub.utils.bukkit.ItemBuilder;
import me.rendavia.tacohub.utils.bukkit.ParticleEffect;
import me.rendavia.tacohub.utils.bukkit.ReflectionUtils;
import me.rendavia.tacohub.utils.bukkit.menu.Button;
import me.rendavia.tacohub.utils.bukkit.menu.Menu;
import me.rendavia.tacohub.utils.files.menus.SubSelectorFile;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SubSelectorMenu extends Menu {
    /**
     * Index table read by every configKeys lookup and by the cipher calls; filled before
     * configKeys.
     */
    public static int[] constants;
    public static String[] configKeys;
    public FileConfiguration config = SubSelectorFile.getConfig();
    /**
     * Set by the constructor; appended between decoded path pieces in getButtons and substituted
     * into the title.
     */
    public String server;
    public ParticleEffect.ParticleColorException particleColorException;
    public ReflectionUtils.PackageType packageType;
    public ParticleEffect.ParticlePacket.PacketSendingException packetSendingException;
    public PlayerListener playerListener;

    static {
        // Order matters: initConfigKeys and every decode helper read constants.
        initConstants();
        initConfigKeys();
    }

    @Override
    public ItemStack getPlaceholderItem(Player player) {
        // The pane's name is a decoded key itself, not a config value, while its colour data is
        // read from config.
        return new ItemBuilder(Material.STAINED_GLASS_PANE).name(configKeys[constants[0x410b & 0x83]])
                .data(config.getInt(configKeys[constants[~0x5e51 & 0x5c4b]])).build();
    }

    @Override
    public int size() {
        // Configured row count times a constants entry; getButtons places the back button relative
        // to this product.
        return config.getInt(configKeys[constants[0x26 & 0x902]]) * constants[0xc3 & ~0x66dc];
    }

    @Override
    public boolean usePlaceholder() {
        return config.getBoolean(configKeys[constants[0xb & ~0x51e6]]);
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();
        // Iterates the keys of the section at prefix plus server name. A missing section gives
        // null from getConfigurationSection, so getKeys then throws NullPointerException. Whether
        // nested keys are included depends on a constants entry.
        for (String button : config.getConfigurationSection(
                String.valueOf(new StringBuilder().append(configKeys[constants[0x724 & 0x3084]]).append(server))).getKeys(constants[0x810 & 0x7560] != 0)) {
            // Slot path is prefix + server + separator + button + suffix. getInt returns 0 when
            // the path is absent, so entries without a slot all map to slot 0 and later ones
            // overwrite earlier ones.
            buttons.put(config.getInt(String.valueOf(new StringBuilder().append(configKeys[constants[0x24d & 0x1005]])
                    .append(server).append(configKeys[constants[~0x7ff0 & 0x2126]]).append(button)
                    .append(configKeys[constants[~0x39d0 & 7]]))), new SubServerButton(server, button));
            Bean0.beans[0x4b30 & ~0x7b77].length();
            Bean0.beans[0x4714 & ~0x7f36].length();
            if (Bean0.beans[0x24cc & ~0x64fb].length()
                    < Bean0.beans[~0x7ffa & 0x2c21].length() << Bean0.beans[0x2803 & 0x221].length()) {
                return null;
            }
        }
        // compareNumbers turns the boolean back into a non-zero test, so the back button is added
        // exactly when the flag is true.
        if (compareNumbers(config.getBoolean(configKeys[constants[0x8c & ~0x2dd5]]) ? 1 : 0)) {
            // Counted from the end, so it follows size changes; it replaces any SubServerButton
            // already mapped to that slot.
            buttons.put(size() - constants[0x73 & 0x4301], new BackButton());
            Bean0.beans[~0x77ef & 0x2220].length();
        }
        return buttons;
    }

    /**
     * The masked literals evaluate to 1 and 0, so this returns number != 0; for example 1 gives
     * true and 0 gives false.
     */
    public static boolean compareNumbers(int number) {
        if (number != 0) {
            return (0xcc9 & ~0x6ffa) != 0;
        } else {
            return (0x302 & ~0x37ee) != 0;
        }
    }

    @Override
    public String getTitle(Player player) {
        // Replaces each occurrence of a decoded placeholder with the server name, then translates
        // colours; String.replace throws NullPointerException if either argument is null.
        return CC.translate(config.getString(configKeys[constants[0x485 & ~0x77ff]])
                .replace(configKeys[constants[~0x3ebe & 0x240d]], server));
    }

    /**
     * Hashes the UTF-8 key with the digest named by a Bean0.beans entry and uses the whole digest
     * as the key for the named cipher. The mode comes from constants, and failures print the stack
     * trace and return null.
     */
    public static String decryptBlowfish(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[0x1a32 & 0x42]).
                    digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[0xb & 0x1473]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0x140b & ~0x5fb8]);
            cipher.init(constants[0xae6 & 0x6013], secretKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @ConstructorProperties({"server"})
    public SubSelectorMenu(String server) {
        this.server = server;
    }

    // Base64-decodes the input and XORs it with the repeating key
    public static String xorDecode(String encrypted, String key) {
        // Decoded bytes become UTF-8 text first, so the XOR operates on chars.
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = constants[0x6014 & 0x9c3];
        char[] chars = encrypted.toCharArray();
        int length = chars.length;
        int i = constants[0x280a & ~0x7dcb];
        // compareNumbers2 is a plain i < length test, so every char is visited once while j cycles
        // through the key. An empty key throws ArithmeticException at the modulo, and empty input
        // returns an empty string.
        while (compareNumbers2(i, length)) {
            char c = chars[i];
            builder.append((char)(c ^ keyChars[j % keyChars.length]));
            Bean0.beans[0x6e4 & 0x2000].length();
            j++;
            i++;
            Bean0.beans[0x1140 & ~0x7dd6].length();
            if (Bean0.beans[0x82c & ~0x2d7b].length() <= 0) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    /**
     * The masked literals evaluate to 1 and 0, so this returns number < number2; for example (0,
     * 4) gives true and (4, 4) gives false.
     */
    public static boolean compareNumbers2(int number, int number2) {
        return number < number2 ? (0xa8b & ~0x6bba) != 0 : (~0x79ef & 0x7908) != 0;
    }

    /**
     * Same digest-then-cipher pattern as decryptBlowfish, but the digest is cut or zero-padded to
     * a constants-table length before the key is built.
     */
    public static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(Bean0.beans[0x86 & ~0x77dd]).
                    digest(key.getBytes(StandardCharsets.UTF_8)), constants[0x4009 & ~0x7f26]), Bean0.beans[~0x7ce0 & 0x847]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0x5c17 & 0x227]);
            cipher.init(constants[0x2207 & ~0x379d], secretKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Same pattern with its own digest, key-algorithm and transformation entries; the whole digest
     * is the key, and any exception yields null.
     */
    public static String decryptAes(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[0x4547 & ~0x7fea]).
                    digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[0x96 & 0x3a4e]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0x186 & 0x2006]);
            cipher.init(constants[0x4006 & ~0x77f4], secretKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static void initConfigKeys() {
        // Eleven assignments: two through decryptBlowfish, three through decryptDes, two through
        // xorDecode and four through decryptAes; a failed decode leaves null in its slot.
        configKeys = new String[constants[0x8b & ~0x37d4]];
        configKeys[constants[0x2715 & ~0x7f37]] = decryptBlowfish(Bean0.beans[0x77f & 0x585e], Bean0.beans[0x44df & 0x5f]);
        configKeys[constants[~0x6fee & 0x6201]] = decryptDes(Bean0.beans[0x2860 & 0x3ea], Bean0.beans[0x1463 & 0x42e1]);
        configKeys[constants[0x207 & 0x7102]] = xorDecode(Bean0.beans[0xe6 & ~0x169d], Bean0.beans[0x2e3 & 0x2467]);
        configKeys[constants[0x4344 & ~0x7f68]] = xorDecode(Bean0.beans[0x75 & ~0x4f99], Bean0.beans[0x6875 & ~0x7e9a]);
        configKeys[constants[0x8d & ~0x7ff8]] = decryptAes(Bean0.beans[0x4a6e & 0x11f6], Bean0.beans[0x2167 & ~0x7310]);
        configKeys[constants[0x32e & 0x5006]] = decryptAes(Bean0.beans[0x2e8 & 0x457a], Bean0.beans[~0x3296 & 0x126f]);
        configKeys[constants[~0x3bb8 & 0x32f]] = decryptAes(Bean0.beans[0x7a & 0x69ef], Bean0.beans[0x4eb & 0x126b]);
        configKeys[constants[0x4a & 0x3a1c]] = decryptDes(Bean0.beans[0x2b6f & 0x406c], Bean0.beans[0x106d & ~0x7692]);
        configKeys[constants[0x699 & 0x196d]] = decryptAes(Bean0.beans[0x107f & 0x246e], Bean0.beans[~0x6290 & 0x42ef]);
        configKeys[constants[0x3107 & 0xb]] = decryptDes(Bean0.beans[0x35f0 & ~0x7f86], Bean0.beans[0x6071 & ~0x748c]);
        configKeys[constants[0xa3f & 0x108a]] = decryptBlowfish(Bean0.beans[0xf2 & 0x4f72], Bean0.beans[~0x3780 & 0x773]);
    }

    // Fills the index table used by the key lookups
    public static void initConstants() {
        // Entries mix literal masks with shifts and XORs of Bean0.beans string lengths, so their
        // values are fixed by that data at class load.
        constants = new int[0x48d & 0x100c];
        constants[0x2018 & ~0x283b] = (0x10bf & 0xabf ^ ~0x7f2b & 0xdb5) << Bean0.beans[0x43c1 & 0x1c25].length()
                & ((0x18b & ~0x3f63 ^ 0x41a3 & 0x6b3) << Bean0.beans[~0x6ff6 & 0x893].length() ^ ~0 & ~0);
        constants[~0x57bc & 0x148d] = Bean0.beans[0x2011 & 0x805].length();
        constants[0x16 & 0x1143] = Bean0.beans[~0x7ebe & 0x4481].length() << Bean0.beans[~0x35fa & 0x2083].length();
        constants[0x1447 & 0x680b] = Bean0.beans[~0x77d1 & 0x6084].length() << Bean0.beans[0x2005 & 0x211].length()
                ^ (~0x67c8 & 0x45f7 ^ ~0x5fc3 & 0x1838);
        constants[0xe04 & ~0x3f01] = Bean0.beans[4 & 0x1ef5].length();
        constants[0x1005 & ~0x7ee2] = Bean0.beans[0x1ca3 & ~0x3fee].length()
                << (Bean0.beans[0x819 & 0x5c1].length() << Bean0.beans[0x1985 & 0x459].length());
        constants[0x306 & ~0x67b1] = (~0x1f00 & 0xaab ^ 0xbe & 0x4a8d)
                << (Bean0.beans[1 & ~0xff2].length() << Bean0.beans[0x45 & 0xb].length())
                ^ (~0x73aa & 0x419e) + (0x1068 & ~0x5f1c) - (0x1066 & 0x606e) + (~0x3b34 & 0x28b);
        constants[0x80f & 0x4007] = Bean0.beans[~0x6fbb & 0x80f].length() << Bean0.beans[0x4f & 0xa01].length();
        constants[0x219 & ~0x7b57] = (0x60b5 & 0x850 ^ 0x1455 & 0x83d) << Bean0.beans[~0x7f96 & 0x5811].length()
                ^ (0x4479 & 0x1279 ^ 0x1076 & ~0x748b);
        constants[9 & ~0x1364] = Bean0.beans[~0x7df6 & 0xc97].length() << Bean0.beans[~0x1db9 & 0x834].length();
        constants[0x8ae & 0x204b] = (0x4bea & ~0x5f11 ^ 0x20c7 & ~0x317e
                ^ (0x42f5 & ~0x6b02 ^ 0x65fe & 0x10c2) << Bean0.beans[0x3501 & 5].length())
                << Bean0.beans[~0x7f1a & 0x409].length();
        // Pure literal arithmetic independent of Bean0.beans: the two masks give 0x3c and 0x37,
        // whose XOR is 11.
        constants[~0x3df4 & 0x240b] = ~0x7a41 & 0x27d ^ ~0x7f88 & 0x6bf;
    }
}
