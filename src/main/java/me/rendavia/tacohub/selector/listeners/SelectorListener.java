/*
 * Opens the server selector menu when a player right-clicks while holding the hotbar item named in
 * the config. When the class loads, numbers is filled with integers derived from the lengths of
 * Bean0.beans entries. strings then gets two config key names, one decrypted with the cipher in
 * beans[7] using a digest key trimmed by Arrays.copyOf and one with the cipher in beans[3].
 * onInteract compares the held item's material and display name with the values under those keys.
 * initNumbers must come first, because both decrypt methods and initStrings index into numbers.
 */
package me.rendavia.tacohub.selector.listeners;

import beans.Bean0;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.selector.menu.ServerSelectorMenu;
import me.rendavia.tacohub.utils.CC;
import me.rendavia.tacohub.utils.files.features.HotbarFile;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class SelectorListener implements Listener {

    public static int[] numbers;
    public static String[] strings;

    // Config keys are decrypted from the string pool on class load.
    static {
        initNumbers();
        initStrings();
    }

    /**
     * Digests the key text with the algorithm in beans[2] and decrypts the Base64 input with the
     * cipher in beans[3]. On any exception it prints the trace and returns null.
     */
    public static String decryptBlowfish(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[2])
                    .digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[3]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[3]);
            cipher.init(numbers[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public static void initStrings() {
        // numbers[2] sets the array length, so numbers[0] and numbers[1] must be valid indices
        // below it.
        strings = new String[numbers[2]];
        strings[numbers[0]] = decryptDes(Bean0.beans[728], Bean0.beans[729]);
        strings[numbers[1]] = decryptBlowfish(Bean0.beans[730], Bean0.beans[731]);
    }

    // Same as decryptBlowfish, but the hashed key is cut down to numbers[3] bytes.
    public static String decryptDes(String encoded, String key) {
        try {
            // Arrays.copyOf cuts the digest down to numbers[3] bytes, and pads it with zero bytes
            // if numbers[3] is longer than the digest.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(Bean0.beans[2])
                    .digest(key.getBytes(StandardCharsets.UTF_8)), numbers[3]), Bean0.beans[7]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[7]);
            // numbers[2] is passed as the Cipher operation mode, as in decryptBlowfish.
            cipher.init(numbers[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public static void initNumbers() {
        numbers = new int[4];
        final int unit = Bean0.beans[1].length();
        numbers[0] = ((25 ^ (29 << unit)) << unit) & (((143 ^ (43 << (unit << unit))) << unit) ^ -unit);
        numbers[1] = unit;
        // numbers[2] also serves as the Cipher mode in both decrypt methods.
        numbers[2] = unit << unit;
        // numbers[3] is the key length in bytes used by decryptDes.
        numbers[3] = unit << Bean0.beans[4].length();
    }

    @EventHandler
    public void onInteract(final PlayerInteractEvent event) {
        // Only right-clicks in the air or on a block go on.
        if (!event.getAction().equals(Action.RIGHT_CLICK_AIR)
                && !event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) return;
        final ItemStack item = event.getItem();
        if (item == null || item.getType().equals(Material.AIR)) return;
        // Items without meta or a display name are dropped before any config lookup.
        if (!item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) return;
        // Material.valueOf throws if the configured material is missing or unknown. The display
        // name is matched without regard to case against the configured name after its colour
        // codes are translated.
        if (item.getType().equals(Material.valueOf(HotbarFile.getConfig().getString(strings[numbers[0]])))
                && item.getItemMeta().getDisplayName().equalsIgnoreCase(CC.translate(HotbarFile.getConfig().getString(strings[numbers[1]])))) {
            new ServerSelectorMenu().openMenu(event.getPlayer());
        }
    }
}
