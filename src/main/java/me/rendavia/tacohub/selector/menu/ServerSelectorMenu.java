/*
 * Builds the server selector menu: title, size, placeholder pane and buttons come from the
 * ServerSelectorFile config, looked up as strings[ints[...]]. The static block fills ints from
 * constants and Bean0 string lengths. It then fills strings by decoding pairs of Bean0 entries
 * with three cipher helpers and one Base64-plus-XOR helper. Every helper and getter indexes
 * through ints, so initIntTable must run before initStringTable. getButtons places one
 * ServerButton for each key of a config section, at the slot configured for that key.
 */
package me.rendavia.tacohub.selector.menu;

import beans.Bean0;

import io.github.nosequel.tab.v1_16_R3.v1_16_R3TabAdapter$1;
import io.github.nosequel.tab.v1_9_R1.v1_9_R1TabAdapter$1;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.selector.button.ServerButton;
import me.rendavia.tacohub.utils.CC;
import me.rendavia.tacohub.utils.bukkit.ItemBuilder;
import me.rendavia.tacohub.utils.bukkit.license.TacoLicense;
import me.rendavia.tacohub.utils.bukkit.menu.Button;
import me.rendavia.tacohub.utils.bukkit.menu.Menu;
import me.rendavia.tacohub.utils.files.menus.ServerSelectorFile;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ServerSelectorMenu extends Menu {
    public static int[] ints;
    public static String[] strings;
    /**
     * Set once in the constructor and used by getButtons, usePlaceholder and getPlaceholderItem;
     * getTitle and size fetch the config again on each call.
     */
    public FileConfiguration config;
    public v1_16_R3TabAdapter$1 tabAdapter16;
    public v1_9_R1TabAdapter$1 tabAdapter;
    public Menu.Listener menuListener;
    public Menu parentMenu;
    public TacoLicense license;

    static {
        // initStringTable and every decrypt helper read ints, so this order cannot be swapped.
        initIntTable();
        initStringTable();
    }
    public ServerSelectorMenu() {
        this.config = ServerSelectorFile.getConfig();
    }

    @Override
    public String getTitle(final Player player) {
            // Reads the title text on every call and passes it through CC.translate.
            return CC.translate(ServerSelectorFile.getConfig().getString(strings[ints[0x4768&0x84]]));

    }

    // Fills the number table used as indexes and sizes throughout the class.
    public static void initIntTable() {
        // The table size and the entries below come from bit expressions and Bean0 string lengths,
        // so changing a Bean0 string can move every index in the class.
        ints=new int[0x40a&0x22fa];
        ints[0x246&0x2ca0]=(((0x165e&~0x7f18)^(0x446b&0x3039)^((Bean0.beans[0x877&~0x7dfe]).length()<<((Bean0.beans[0x2405&0x2cc]).length()<<(Bean0.beans[~0x3ffe&0x1289]).length())))&(((0x145b&0x24b)+(0x7c&0x402c)-(0x10af&~0x1885)+(0x5054&0x2074))^(((0x395b&~0x3b41)^(0x5d&~0x3402))<<(Bean0.beans[0x2303&~0x3b26]).length())^(-(Bean0.beans[~0x7dce&0x508f]).length())));
        ints[0x2057&0xe81]=(Bean0.beans[0x5141&0x2829]).length();
        ints[0x4093&0x190a]=(((0x14ff&0x607f)^(0x74f&~0x2f91))<<(Bean0.beans[0x45d1&0x282d]).length())^((0x22b7&~0x7fe8)^(0x7c&~0x5e02));
        ints[0x40c3&~0x7ef4]=((Bean0.beans[0x809&0x11]).length()<<(Bean0.beans[0x801&0x4031]).length());
        ints[~0x76fb&0x162e]=(Bean0.beans[0x804&~0x5dab]).length();
        ints[0xd07&0x20e5]=((Bean0.beans[0x11&0x405]).length()<<((Bean0.beans[0x11db&0x625]).length()<<(Bean0.beans[0x4449&0x2001]).length()));
        ints[0x71f&~0x5fb9]=(0x26a1&~0x774e)^(0x6da5&~0x6f11);
        ints[~0x7be0&0x20a7]=((Bean0.beans[0x4284&0x200c]).length()<<(Bean0.beans[0x69&0x1a83]).length());
        ints[0x108&0x6c0c]=(0x197f&0x27e)^(0x34f9&~0x7684);
        ints[0x462b&0x899]=(((Bean0.beans[~0x61fe&0x4019]).length()<<(Bean0.beans[0x5004&~0x5132]).length()));
    }

    // Decrypts a Base64 text with a key hashed from the password.
    public static String decryptBlowfish(String encoded, String password) {

        try {
            // The whole digest of the password's UTF-8 bytes is used as the key, with the digest
            // and algorithm names taken from Bean0.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[~0x3f5d&0x250a]).digest(password.getBytes(StandardCharsets.UTF_8)), Bean0.beans[0x6f&0x1d13]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0x43&0x3923]);
            cipher.init(ints[0x1043&0x4e33], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts a Base64 text with a key cut from the hashed password.
    public static String decryptDes(String encoded, String password) {

        try {
            // Arrays.copyOf cuts the digest to a length from ints, or pads it with zero bytes if
            // that length is larger.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(Bean0.beans[0x41e&~0x6f5d]).digest(password.getBytes(StandardCharsets.UTF_8)), ints[0x20b&0x451d]), Bean0.beans[~0x3b20&0x127]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0x11f&0x5027]);
            // The cipher mode also comes from ints.
            cipher.init(ints[3&0x2047], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are printed and turned into null, which then sits in strings.
            return null;
        }
    }
    public static boolean intToBool(int i) {
        return i!=0?(0x901&~0x7b6c)!=0:(0x980&0x1032)!=0;
    }
    @Override
    public Map<Integer, Button> getButtons(final Player player) {
        final Map<Integer, Button> buttons = new HashMap<>();
        // The section result is used directly, so the section must exist; intToBool sets whether
        // nested keys are included.
        for (final String key : this.config.getConfigurationSection(strings[ints[0x94b&~0x3bdc]]).getKeys(intToBool(ints[0x803&~0x3e57]))) {
            // The slot is read from prefix + key + suffix. Duplicate slots keep only the last
            // ServerButton, and a missing slot path reads as 0.
            buttons.put(this.config.getInt(String.valueOf(new StringBuilder().append(strings[ints[~0x6fbb&0x4004]]).append(key).append(strings[ints[0x1915&~0x5dd8]]))),
                    new ServerButton(key));
            Bean0.beans[~0xfaf&0x32f].length();
            Bean0.beans[~0x6c17&0x802].length();
            // If this shifted Bean0 length is negative, the method returns null instead of the
            // map.
            if((Bean0.beans[~0x1dd6&0x91]).length()<<((Bean0.beans[0x4415&0x1b21]).length()<<(Bean0.beans[~0x7f2e&0x301]).length())<0) {return null;}
        }


        return buttons;
    }


    public static String decryptAes(String encoded, String password) {

        try {
            // Same steps as decryptBlowfish, but with its own digest, key and cipher names from
            // Bean0.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[0x6185&0xa7f]).digest(password.getBytes(StandardCharsets.UTF_8)), Bean0.beans[0x5a6&0x1046]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0x400e&0x1056]);
            cipher.init(ints[0x2113&0x5a63], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the text, then XORs each char with the repeating key.
    public static String xorDecode(String encoded, final String xorKey) {
        // The decoded bytes are read as UTF-8 first, so the XOR works on chars, not bytes. This
        // helper has no catch, so bad Base64 throws here.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder result = new StringBuilder();
        final char[] keyArray = xorKey.toCharArray();
        // The start positions in both the key and the text come from ints.
        int keyIndex = ints[0x24b0&0x4d];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = ints[0x531&~0xff3];
        while (isLessThan(i, length)) {
            final char c = chars[i];
            // The modulo wraps the key. For example, a 3-char key on a 5-char text starting at 0
            // uses key chars 0, 1, 2, 0, 1. An empty key makes the modulo throw
            // ArithmeticException.
            result.append((char)(c ^ keyArray[keyIndex % keyArray.length]));
            Bean0.beans[0x2ac1&~0x7fed].length();
            keyIndex++;
            i++;
            Bean0.beans[0x6302&~0x67db].length();
            // If this comparison of Bean0 lengths holds, decoding stops and null is returned.
            if((Bean0.beans[~0x7dab&0x100c]).length()>(Bean0.beans[~0x69bb&0x4904]).length()) {return null;}
        }
        return String.valueOf(result);
    }
    /**
     * Returns one constant boolean when i1 < i2 and another otherwise; the loop above keeps
     * running while the result is true.
     */
    public static boolean isLessThan(int i1, int i2) {
        return i1<i2?(0x581&~0x5ffe)!=0:(0x448&0x4081)!=0;
    }


    @Override
    public int size() {
        // The configured count is multiplied by a factor from ints, so a missing key yields size
        // 0.
        return ServerSelectorFile.getConfig().getInt(strings[ints[0x311&~0x33b6]]) * ints[0x242e&~0x7f7d];
    }




    @Override
    public boolean usePlaceholder() {
        // A missing key reads as false.
        return config.getBoolean(strings[ints[0x166&~0x65f9]]);
    }

    // Decodes the texts and config keys used by this menu.
    public static void initStringTable() {
        // The array size comes from ints and must cover every index assigned below.
        strings = new String[ints[0x21d & 0x489]];
        strings[ints[0x50&~0x4fdf]]=decryptDes(Bean0.beans[0xbf6&0x6f4],Bean0.beans[0x4ef5&0x3ff]);
        strings[ints[0x432f&0x2401]]=decryptBlowfish(Bean0.beans[0x3f6&~0x1900],Bean0.beans[0x62f7&~0x7c08]);
        // An exception from xorDecode is not caught, so it would abort the static initializer and
        // stop the class from loading.
        strings[ints[0x404f&~0x5fdc]]=xorDecode(Bean0.beans[0x32fa&~0x3507],Bean0.beans[~0x5c04&0x42f9]);
        strings[ints[0x50e4&0x221e]]=decryptAes(Bean0.beans[0x47fe&~0x4d04],Bean0.beans[~0x7c04&0x42fb]);
        strings[ints[0x401f&~0x79da]]=xorDecode(Bean0.beans[0x56fe&0x2afc],Bean0.beans[0x46fd&0x2ff]);
        strings[ints[~0x7c39&0x42f]]=decryptBlowfish(Bean0.beans[0x22fe&~0x7900],Bean0.beans[0x53ff&0x2ff]);
        strings[ints[~0x7ff8&0x2c7]]=decryptDes(Bean0.beans[0x334b&~0x7c6f],Bean0.beans[~0x6cee&0x30d]);
        strings[ints[0x488&0x1318]]=decryptDes(Bean0.beans[~0x78dd&0x1313],Bean0.beans[0x1713&0x36b]);

    }


    @Override
    public ItemStack getPlaceholderItem(final Player player) {
        // Empty slots get a stained glass pane named by a decoded string, with its data value read
        // from config.
        return new ItemBuilder(Material.STAINED_GLASS_PANE).name(strings[ints[0x100f&0x2607]]).data(config.getInt(strings[ints[0x70c8&~0x7df3]]))
                .build();
    }
}
