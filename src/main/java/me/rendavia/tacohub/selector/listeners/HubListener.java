/*
 * Opens the hub selector menu when a player right-clicks while holding the hotbar item named in
 * the config. When the class loads, the static block fills numbers with small integers derived
 * from the length of a Bean0.beans entry. It then fills strings with two config key names decoded
 * from Bean0.beans, one through a cipher and one through Base64 plus XOR. onInteract reads the
 * item's material and display name from the hotbar config under those keys and compares them with
 * the held item. initNumbers must run before initStrings, because the array size, the indices and
 * the cipher mode all come from numbers.
 */
package me.rendavia.tacohub.selector.listeners;

import beans.Bean0;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.selector.menu.HubSelectorMenu;
import me.rendavia.tacohub.utils.CC;
import me.rendavia.tacohub.utils.files.features.HotbarFile;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class HubListener implements Listener {

    public static String[] strings;
    public static int[] numbers;

    // Config keys are decrypted from the string pool on class load.
    static {
        initNumbers();
        initStrings();
    }

    public static void initNumbers() {
        numbers = new int[3];
        final int unit = Bean0.beans[1].length();
        numbers[0] = (((33 << (unit << unit)) ^ 147) << unit) & ((((107 << unit) ^ 193) << unit) ^ -unit);
        numbers[1] = unit;
        // numbers[2] both sizes the strings array and serves as the Cipher operation mode in
        // decryptBlowfish.
        numbers[2] = unit << unit;
    }

    public static void initStrings() {
        // Each slot that is written holds one config key: numbers[0] holds the material key and
        // numbers[1] holds the display-name key read by onInteract.
        strings = new String[numbers[2]];
        strings[numbers[0]] = decryptBlowfish(Bean0.beans[22], Bean0.beans[23]);
        strings[numbers[1]] = xorDecode(Bean0.beans[24], Bean0.beans[25]);
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each char with a key char picked by
     * keyIndex modulo the key length, so a short key repeats over the text. An empty key throws
     * ArithmeticException from the modulo as soon as there is a char to decode.
     */
    public static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // keyIndex and i both start at numbers[0] and advance together.
        int keyIndex = numbers[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = numbers[0];
        while (i < length) {
            char c = chars[i];
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
            if (-((Bean0.beans[4].length() << Bean0.beans[4].length())
                    ^ (7 << (Bean0.beans[1].length() << Bean0.beans[1].length()))) >= 0) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    /**
     * Base64-decodes the input and decrypts it with the cipher named in beans[3], returning UTF-8
     * text. Any failure is printed and returns null, which leaves that strings slot null, and
     * onInteract's config lookup then uses a null key.
     */
    public static String decryptBlowfish(String encoded, String key) {
        try {
            // The key bytes are the digest of the key text, using the algorithm named in
            // beans[2].
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[2])
                    .digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[3]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[3]);
            // numbers[2] is passed as the Cipher operation mode.
            cipher.init(numbers[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @EventHandler
    public void onInteract(final PlayerInteractEvent event) {
        // Only right-clicks, in the air or on a block, go on; all other actions return early.
        if (!event.getAction().equals(Action.RIGHT_CLICK_AIR)
                && !event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) return;
        final ItemStack item = event.getItem();
        if (item == null || item.getType().equals(Material.AIR)) return;
        // An item without meta or a custom display name cannot match the configured name, so it is
        // skipped before the config is read.
        if (!item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) return;
        // Material.valueOf throws if the configured material name is missing or is not a Material
        // constant. The name match ignores case and compares against the configured text after its
        // colour codes are translated.
        if (item.getType().equals(Material.valueOf(HotbarFile.getConfig().getString(strings[numbers[0]])))
                && item.getItemMeta().getDisplayName().equalsIgnoreCase(CC.translate(HotbarFile.getConfig().getString(strings[numbers[1]])))) {
            new HubSelectorMenu().openMenu(event.getPlayer());
        }
    }
}
