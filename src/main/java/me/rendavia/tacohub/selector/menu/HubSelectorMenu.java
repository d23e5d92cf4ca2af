/*
 * Builds the hub selector menu: its title, size, placeholder pane and buttons all come from the
 * HubSelectorFile config. Config keys and texts are looked up as strings[ints[...]] rather than
 * written as literals. The static block fills ints from constants and Bean0 string lengths. It
 * then fills strings by passing pairs of Bean0 entries through the three decrypt helpers. The
 * helpers also read ints for the cipher mode and key length, so initIntTable must run before
 * initStringTable.
 */
package me.rendavia.tacohub.selector.menu;

import beans.Bean0;

import io.github.nosequel.tab.shared.skin.SkinType;
import io.github.nosequel.tab.v1_9_R1.v1_9_R1TabAdapter$1;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.selector.button.HubButton;
import me.rendavia.tacohub.utils.CC;
import me.rendavia.tacohub.utils.bukkit.ItemBuilder;
import me.rendavia.tacohub.utils.bukkit.menu.Button;
import me.rendavia.tacohub.utils.bukkit.menu.Menu;
import me.rendavia.tacohub.utils.files.menus.HubSelectorFile;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class HubSelectorMenu extends Menu {


    /**
     * Config keys and texts, filled once by initStringTable; an entry whose decrypt fails holds
     * null, and any lookup using it gets null as its path.
     */
    public static String[] strings;
    /**
     * Holds the size of strings, its indexes, the cipher mode and the key length, so it must be
     * filled before any decrypt helper runs.
     */
    public static int[] ints;

    // Decrypts a Base64 text with a key hashed from the password.
    public static String decryptAes(String encoded, String password) {

        try {
            // The UTF-8 bytes of the password are hashed with a digest named by a Bean0 entry, and
            // the whole digest becomes the key, so the key length equals the digest length.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[0x1f&~0x6ffa]).digest(password.getBytes(StandardCharsets.UTF_8)), Bean0.beans[0x4066&0xe]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0x5af&~0x5ff9]);
            // The cipher mode is read from ints, so this helper only works once initIntTable has
            // run.
            cipher.init(ints[0x1203&~0x3e28], key);
            // The text is Base64-decoded before decryption and the result is read as UTF-8; bad
            // Base64, a wrong key or a padding error all end in the catch.
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are printed and reported as null instead of being thrown, so the static
            // initializer still completes.
            return null;
        }
    }


    /**
     * Set once in the constructor; getButtons, getPlaceholderItem and usePlaceholder read this
     * reference, while size and getTitle call HubSelectorFile.getConfig() again on each call.
     */
    public FileConfiguration config;
    public SkinType skinType;
    public v1_9_R1TabAdapter$1 tabAdapter;

    public HubSelectorMenu() {
        config = HubSelectorFile.getConfig();

    }

    @Override
    public ItemStack getPlaceholderItem(final Player player) {
        // Filler item for empty slots: a stained glass pane named by a decoded string, with its
        // data value read from config (0 when the key is absent).
        return new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(strings[ints[~0x7e30&0x2807]])
                .data(config.getInt(strings[ints[~0x6ef7&0xca9]]))
                .build();
    }

    @Override
    public int size() {
        // A configured count is multiplied by a factor from ints; for example a count of 3 gives
        // three times that factor, and a missing key gives size 0.
        return HubSelectorFile.getConfig().getInt(strings[ints[0x5a01&0x5f9]]) * ints[~0x5fd8&0x409a];
    }


    @Override
    public Map<Integer, Button> getButtons(final Player player) {
        final Map<Integer, Button> buttons = new HashMap<>();

        // The section is used directly, so it must exist in the config; intToBool decides whether
        // nested keys are included.
        for (final String key : this.config.getConfigurationSection(strings[ints[0x1083&~0x53bc]]).getKeys(intToBool(ints[0xc40&0x6308]))) {
            // The slot path is prefix + key + suffix, all from strings. If two keys share a slot,
            // only the later HubButton stays in the map, and a missing slot reads as 0.
            buttons.put(this.config.getInt(String.valueOf(new StringBuilder().append(strings[ints[0x174&~0x2dfb]]).append(key).append(strings[ints[~0x75d2&0x2147]]))),
                    new HubButton(key));
            Bean0.beans[0x401&0x6048].length();
            Bean0.beans[0x5e22&0x18].length();
            // When this comparison of Bean0 lengths holds, the method returns null instead of the
            // map.
            if(-(Bean0.beans[~0x5eba&0x4889]).length()>=(Bean0.beans[0x2044&~0x6ffb]).length()) {return null;}
        }


        return buttons;
    }

    /**
     * Maps nonzero to one constant boolean and zero to another, each taken from a bit expression.
     */
    public static boolean intToBool(int i) {
        return i!=0?(0x1807&~0x590e)!=0:(0x62f&0x2180)!=0;
    }

    @Override
    public String getTitle(final Player player) {
            // Reads the title text from config on every call and passes it through CC.translate.
            return CC.translate(HubSelectorFile.getConfig().getString(strings[ints[0x122&~0xf7f]]));
    }

    // Decodes the texts and config keys used by this menu.
    public static void initStringTable() {
        // The array size comes from ints, so this line needs initIntTable to have run first.
        strings = new String[ints[0x2819 & 0x104b]];
        // Each entry is decoded from a pair of Bean0 entries, the encoded text first and the
        // password second, by one of the decrypt helpers.
        strings[ints[0x405&0x3082]]=decryptDes(Bean0.beans[0x1b7&0x4535],Bean0.beans[0x1536&0x1be]);strings[ints[0x5c3&~0x7dfe]]=decryptDes(Bean0.beans[0x63b7&0x137],Bean0.beans[0x138&~0x3cc4]);strings[ints[0x4003&~0x66ac]]=decryptDes(Bean0.beans[~0x2ec6&0xf7b],Bean0.beans[0x413a&~0x7684]);strings[ints[0x1004&0xaf4]]=decryptDes(Bean0.beans[0x693b&0x1bb],Bean0.beans[~0x3a81&0x13bc]);
        strings[ints[0x4125&~0x7df8]]=decryptAes(Bean0.beans[0x57d&~0x6ec2],Bean0.beans[~0x7e01&0x33f]);strings[ints[0x20be&~0x3fb9]]=decryptBlowfish(Bean0.beans[~0x7ec0&0x5b7f],Bean0.beans[0x9c5&0x550]);strings[ints[~0x5bd8&0x8c7]]=decryptAes(Bean0.beans[0xbc3&0x4165],Bean0.beans[0x4166&~0x76bd]);strings[ints[0x1c9&0x4838]]=decryptBlowfish(Bean0.beans[~0x7aa8&0x2143],Bean0.beans[0x5c5&0x3976]);

    }

    @Override
    public boolean usePlaceholder() {
        // A missing key reads as false, and then no placeholder item is used.
        return config.getBoolean(strings[ints[0x64f&~0x5ff9]]);
    }

    static {
        // This order is required: initStringTable reads ints for the array size and indexes, and
        // the helpers read it for cipher settings.
        initIntTable();
        initStringTable();
    }

    // Decrypts a Base64 text with a key cut from the hashed password.
    public static String decryptDes(String encoded, String password) {

        try {
            // The digest is cut to a length taken from ints before use, so this key is shorter
            // than the one in decryptAes when that length is below the digest size.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(Bean0.beans[~0x7ff5&0x5047]).digest(password.getBytes(StandardCharsets.UTF_8)), ints[0x4019&0x236f]), Bean0.beans[0x3c7&0x1007]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0x2c47&~0x7f70]);
            cipher.init(ints[~0x11dc&0x15f], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as decryptAes, with its own digest, key and cipher names from Bean0.
     */
    public static String decryptBlowfish(String encoded, String password) {

        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[0x2012&~0x33d9]).digest(password.getBytes(StandardCharsets.UTF_8)), Bean0.beans[0x193&0x40f]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0x2183&0x1a63]);
            cipher.init(ints[0xa0f&0x103], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Fills the number table used as indexes and sizes throughout the class.
    public static void initIntTable() {
        // Entries mix constant bit expressions with lengths of Bean0 strings, so editing any of
        // those strings shifts the indexes used by every other method.
        ints=new int[0x660a&0x95a];
        ints[0x2735&0x5000]=(((0x4919&~0x7fa5)^(0x41f&~0x6d20)^(((0x136a&0x207a)^(0x37f&0x79))<<(Bean0.beans[0x43&0x1829]).length()))&((((0x681c&0x111e)^(0x420d&0x1847))<<(Bean0.beans[0x45c1&0x1]).length())^((0x870&0x4358)^(0x2553&~0x2f10))^(-(Bean0.beans[0x405&~0x4f5c]).length())));ints[0x2013&0x5501]=(Bean0.beans[0x191&0x6447]).length();
        ints[0x1582&0xa22]=(0x50b6&0x2bb6)^(0x62bf&0x4ff);ints[0x6083&~0x6afc]=((Bean0.beans[~0x76fc&0x7489]).length()<<(Bean0.beans[0x4041&0x79d]).length());
        ints[0x1084&~0x37bb]=(Bean0.beans[0xc16&0x2285]).length();
        ints[~0x4bf8&0xa05]=((Bean0.beans[0x2081&0x1333]).length()<<((Bean0.beans[0x4181&0x2239]).length()<<(Bean0.beans[0x1211&0x6405]).length()));
        ints[0x806&~0x4b78]=((0x5c&0x48d1)+(0x44f6&0x854)-(0x4c4a&0x1068)+(0x87f&~0x6c20))^(((0xa2e&~0x3e51)^(0x3171&~0x7b0a))<<(Bean0.beans[0x457&~0x77fe]).length());
        ints[0x102f&0x2857]=((Bean0.beans[0x4d6&~0x77f3]).length()<<(Bean0.beans[0x7929&~0x7bee]).length());
        ints[0x209a&0x808]=(((Bean0.beans[~0x75ea&0x4121]).length()<<(Bean0.beans[0x10b4&0xc]).length())^(0x40ce&0x129b)^(0x30a7&~0x772a));
        ints[0x2229&0x545d]=((Bean0.beans[~0x7f7c&0x4341]).length()<<(Bean0.beans[0x2564&0x128f]).length());

    }
}
