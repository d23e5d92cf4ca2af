/*
 * Gives players a configured item and launches them when they right-click while holding it. On
 * class load, ints is filled from the lengths of pooled strings, and then eight config keys are
 * decoded into strings with three different decoders. Every later HotbarFile lookup goes through
 * those keys. giveRocket builds the item from config and puts it in a hotbar slot. onRocketUse
 * matches the held item's material against a config entry before setting the player's velocity and
 * playing a sound.
 */
package me.rendavia.tacohub.listerners.events;

import beans.Bean0;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.selector.subselector.menu.SubSelectorMenu;
import me.rendavia.tacohub.utils.CC;
import me.rendavia.tacohub.utils.bukkit.menu.Button;
import me.rendavia.tacohub.utils.bungee.BungeeServer;
import me.rendavia.tacohub.utils.files.features.HotbarFile;
import me.rendavia.tacohub.utils.queue.QueueManager;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RocketListener implements Listener {

    /**
     * Shared by all methods: it holds the slot indices for strings, the cipher mode, the XOR start
     * index and the DES key length.
     */
    public static int[] ints;

    static {
        RocketListener.initInts();
        // Must follow initInts, since initStrings and its decoders size and index everything with
        // ints.
        RocketListener.initStrings();
    }

    public static String[] strings;

    public SubSelectorMenu subSelectorMenu;
    public BungeeServer bungeeServer;
    public QueueManager.SwitchMap queueSwitchMap;
    public Button button;

    public static boolean isNotSame(Object object1, Object object2) {
        return object1 != object2;
    }

    public static boolean isSame(Object object1, Object object2) {
        return object1 == object2;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    public static boolean isLess(int first, int second) {
        return first < second;
    }

    public static boolean intToBoolean(int x) {
        return x != 0;
    }

    // Decodes the config keys used by this listener from the string pool
    public static void initStrings() {
        // ints[8] sets both the slot count here and the key length in
        // decryptDes, so one cannot change without the other.
        RocketListener.strings = new String[ints[8]];
        // Slot use: 0 is the material to match, 1 the speed factor, 2 the sound name, 3 the give
        // toggle, 4 the material to give, 5 the lore, 6 the display name and 7 the hotbar slot.
        strings[ints[0]] = RocketListener.decryptDes(Bean0.beans[624], Bean0.beans[625]);
        strings[ints[1]] = RocketListener.decryptAes(Bean0.beans[626], Bean0.beans[627]);
        strings[ints[2]] = RocketListener.xorDecode(Bean0.beans[628], Bean0.beans[629]);
        strings[ints[3]] = RocketListener.xorDecode(Bean0.beans[630], Bean0.beans[631]);
        strings[ints[4]] = RocketListener.decryptAes(Bean0.beans[632], Bean0.beans[633]);
        strings[ints[5]] = RocketListener.decryptDes(Bean0.beans[634], Bean0.beans[635]);
        strings[ints[6]] = RocketListener.decryptAes(Bean0.beans[636], Bean0.beans[637]);
        strings[ints[7]] = RocketListener.xorDecode(Bean0.beans[638], Bean0.beans[639]);
    }

    @EventHandler
    public void onRocketUse(PlayerInteractEvent event) {
        Action action = event.getAction();
        // True for either kind of right click: the first test passes for RIGHT_CLICK_AIR and the
        // second for RIGHT_CLICK_BLOCK; left clicks and physical actions fall through.
        if (!isNotSame(action, Action.RIGHT_CLICK_AIR) || isSame(action, Action.RIGHT_CLICK_BLOCK)) {
            Player player = event.getPlayer();
            ItemStack item = player.getItemInHand();
            // getMaterial returns null for a name it does not know, and the held item's type is
            // compared by identity, so an unknown config name makes the test fail.
            if (isNotNull(item) && isSame(item.getType(),
                    Material.getMaterial(HotbarFile.getConfig().getString(strings[ints[0]])))) {
                // ints[1] is nonzero, so the interaction is cancelled before the launch.
                event.setCancelled(ints[1] != 0);
                // Horizontal motion follows the look direction scaled by the configured factor,
                // while the vertical part is replaced by a constant of about 1.5
                // (0.42105263157894735 times 3.5625), so every launch rises the same whatever the
                // pitch.
                player.setVelocity(player.getLocation().getDirection()
                        .multiply(HotbarFile.getConfig().getDouble(strings[ints[1]]))
                        .setY(0.42105263157894735 * 3.5625));
                // Sound.valueOf throws IllegalArgumentException if the configured name is not a
                // Sound constant; the volume is 2.0 and the pitch 1.0.
                event.getPlayer().playSound(event.getPlayer().getLocation(),
                        Sound.valueOf(HotbarFile.getConfig().getString(strings[ints[2]])), 2.0F, 1.0F);
            }
        }
    }

    public void giveRocket(Player player) {
        if (intToBoolean(HotbarFile.getConfig().getBoolean(strings[ints[3]]) ? 1 : 0)) {
            // The stack size is ints[1], the same value used to cancel events.
            ItemStack item = new ItemStack(Material.getMaterial(HotbarFile.getConfig().getString(strings[ints[4]])), ints[1]);
            ItemMeta meta = item.getItemMeta();
            List<String> lore = new ArrayList<>();
            Iterator<String> iterator = HotbarFile.getConfig().getStringList(strings[ints[5]]).iterator();
            while (intToBoolean(iterator.hasNext() ? 1 : 0)) {
                String line = iterator.next();
                // Each lore line goes through CC.translate, and config order is kept.
                lore.add(CC.translate(line));
                Bean0.beans[0].length();
                Bean0.beans[0].length();
                if (Bean0.beans[1].length() << Bean0.beans[1].length()
                        > Bean0.beans[1].length() << Bean0.beans[1].length()) {
                    return;
                }
            }
            meta.setLore(lore);
            meta.setDisplayName(CC.translate(HotbarFile.getConfig().getString(strings[ints[6]])));
            item.setItemMeta(meta);
            Bean0.beans[0].length();
            // The configured slot number is reduced by ints[0] before use, so config numbering and
            // inventory numbering differ by that amount.
            player.getInventory().setItem(HotbarFile.getConfig().getInt(strings[ints[7]]) - ints[0], item);
            // Sends the changed inventory to the client so the new item shows at once.
            player.updateInventory();
        }
    }

    public static void initInts() {
        RocketListener.ints = new int[9];
        // These values come from the lengths of pooled strings. ints[0] is also the start index in
        // xorDecode and the slot offset in giveRocket.
        RocketListener.ints[0] = (227 ^ 81 << Bean0.beans[1].length())
                & (101 ^ 9 << (Bean0.beans[1].length() << Bean0.beans[1].length()) ^ -Bean0.beans[1].length());
        RocketListener.ints[1] = Bean0.beans[1].length();
        RocketListener.ints[2] = Bean0.beans[1].length() << Bean0.beans[1].length();
        RocketListener.ints[3] = Bean0.beans[4].length();
        RocketListener.ints[4] = Bean0.beans[1].length() << (Bean0.beans[1].length() << Bean0.beans[1].length());
        RocketListener.ints[5] = 37 ^ Bean0.beans[1].length() << 5;
        RocketListener.ints[6] = Bean0.beans[4].length() << Bean0.beans[1].length();
        RocketListener.ints[7] = 117 ^ 57 << Bean0.beans[1].length();
        RocketListener.ints[8] = Bean0.beans[1].length() << Bean0.beans[4].length();
    }

    // Decodes Base64 data and XORs each character with the repeating key
    public static String xorDecode(String encoded, String key) {
        // The Base64 bytes are first read back as UTF-8 text, so the XOR below works on chars, not
        // raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // keyIndex and i start together and rise together, so the char at position i is XORed with
        // keyChars[i % key length]; with a 3-char key, position 4 uses key char 1. An empty key
        // makes the modulo throw ArithmeticException.
        int keyIndex = ints[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = ints[0];
        while (isLess(i, length)) {
            char c = chars[i];
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            Bean0.beans[0].length();
            keyIndex++;
            i++;
            Bean0.beans[0].length();
            if (Bean0.beans[1].length() < 0) {
                return null;
            }
        }
        // An empty decoded input gives an empty string.
        return String.valueOf(builder);
    }

    // Decrypts Base64 data with the full digest of the given key
    public static String decryptAes(String encryptedData, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance(Bean0.beans[5]);
            // The whole digest of key becomes the secret key, so its length is set by the digest
            // algorithm named in Bean0.beans[5].
            SecretKeySpec secretKey = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[6]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[6]);
            cipher.init(ints[2], secretKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Failures are printed and the method returns null instead of throwing, which leaves a
            // null slot in strings.
            e.printStackTrace();
        }
        return null;
    }

    // Decrypts Base64 data with a key made from the first bytes of the digest of the given key
    public static String decryptDes(String encryptedData, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance(Bean0.beans[2]);
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            // Arrays.copyOf keeps the first ints[8] digest bytes, padding with zeros if the digest
            // is shorter.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyBytes, ints[8]), Bean0.beans[7]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[7]);
            cipher.init(ints[2], secretKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
