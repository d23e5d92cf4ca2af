/*
 * Gives players a configured ender pearl hotbar item and, when one right-clicks with an ender
 * pearl, blocks the normal throw and either launches a pearl carrying the player or pushes the
 * player along their look direction. Config keys read from HotbarFile are taken from stringTable,
 * which the static block fills at class load by decoding Bean1 entries through the decode helpers;
 * table indices and some cipher parameters come from intConstants, so that array must be built
 * first. onPearl ends by calling giveEnderButt to restore the item, and dismount events remove the
 * ridden entity.
 */
package me.rendavia.tacohub.listerners.events;

import beans.Bean0;
import beans.Bean1;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.permissions.type.ZoomPermissionCore;
import me.rendavia.tacohub.utils.CC;
import me.rendavia.tacohub.utils.files.features.HotbarFile;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.spigotmc.event.entity.EntityDismountEvent;

public class EnderButtListener implements Listener {

    /***
     * THIS LISTENER MANAGES ENDER PEARLS SHOOTING
     */

    public ZoomPermissionCore zoomPermissionCore;
    /**
     * Static and shared by every instance, so each giveEnderButt call replaces the stack any
     * earlier call built.
     */
    public static ItemStack stack;
    public static int[] intConstants;
    public static String[] stringTable;

    // Config keys are stored encoded and decoded once when the class loads
    static {
        // Must run before initStringTable, since the table size, its indices and the cipher mode
        // and key length used by the decode helpers all read intConstants.
        initIntConstants();
        initStringTable();
    }

    public static boolean isNotSame(Object a, Object b) { return a != b; }
    public static boolean isSame(Object a, Object b) { return a == b; }
    public static boolean isNonZero(int a) { return a != 0; }
    public static boolean isLessThan(int a, int b) { return a < b; }
    public static boolean isNotNull(Object a) { return a != null; }

    public void giveEnderButt(Player player) {
        // Nothing is given unless the configured flag is true; the boolean is turned into 1 or 0
        // before the check.
        if (isNonZero(HotbarFile.getConfig().getBoolean(stringTable[intConstants[2]]) ? 1 : 0)) {

            stack = new ItemStack(Material.ENDER_PEARL);
            // The amount is the configured count minus intConstants[0], so the configured value is
            // not used unchanged.
            stack.setAmount(HotbarFile.getConfig().getInt(stringTable[intConstants[3]]) - intConstants[0]);

            ItemMeta meta = stack.getItemMeta();
            List<String> lore = new ArrayList<String>();

            for (String line : HotbarFile.getConfig().getStringList(stringTable[intConstants[4]])) {
                lore.add(CC.translate(line));
            }
            meta.setLore(lore);
            meta.setDisplayName(CC.translate(HotbarFile.getConfig().getString(stringTable[intConstants[5]])));
            stack.setItemMeta(meta);
            // Sets the configured slot directly, so whatever item was in that slot is replaced.
            player.getInventory().setItem(HotbarFile.getConfig().getInt(stringTable[intConstants[6]]), stack);
            player.updateInventory();
        }
    }

    @EventHandler
    public void onDismount(EntityDismountEvent event) {
        // Removes whatever entity was dismounted, not only pearls, which also disposes of a pearl
        // once its rider leaves it.
        event.getDismounted().remove();
    }

    @EventHandler
    public void onPearl(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        Action action = event.getAction();
        // Leaves every action except a right-click on air or on a block.
        if (isNotSame(action, Action.RIGHT_CLICK_AIR) && !isSame(action, Action.RIGHT_CLICK_BLOCK)) return;
        if (!isNotNull(event.getItem())) return;
        if (isNotSame(event.getItem().getType(), Material.ENDER_PEARL)) return;
        // Whether the event is cancelled depends on intConstants[0] being nonzero.
        event.setCancelled(isNonZero(intConstants[0]));

        // A player already riding a pearl or other vehicle loses it before a new launch.
        if (isNonZero(player.isInsideVehicle() ? 1 : 0)) {
            player.getVehicle().remove();
        }

        // Denying both the item use and the block interaction keeps the server from also throwing
        // a pearl or using the clicked block.
        event.setUseItemInHand(Event.Result.DENY);
        event.setUseInteractedBlock(Event.Result.DENY);

        if (isNonZero(HotbarFile.getConfig().getBoolean(stringTable[intConstants[1]]) ? 1 : 0)) {
            EnderPearl pearl = player.launchProjectile(EnderPearl.class);
            pearl.setPassenger(player);
            // The look direction is normalized and scaled by 3, so looking straight along the x
            // axis gives a velocity of (3, 0, 0).
            pearl.setVelocity(player.getLocation().getDirection().normalize().multiply(3.0F));
        } else {
            // Without the ride flag the player is pushed directly, at 2.5 times the look
            // direction.
            player.setVelocity(player.getLocation().getDirection().multiply(2.5F));
        }

        // The sound has its own key, beside the ride flag. Sound.valueOf throws
        // IllegalArgumentException when the config string is not a Sound constant name.
        player.playSound(player.getLocation(), Sound.valueOf(HotbarFile.getConfig().getString(stringTable[intConstants[0]])), 2.0F, 1.0f);
        // intConstants[1] is 0, so this sets entity collisions to false.
        player.spigot().setCollidesWithEntities(isNonZero(intConstants[1]));

        // The pearl was not used up, so the item is rebuilt and placed in its slot again after
        // each use.
        giveEnderButt(player);
        player.updateInventory();

    }

    /**
     * Hashes the key with the digest algorithm named in Bean0, uses the hash as the key bytes,
     * decodes the Base64 input and runs the cipher in the mode given by intConstants[2]; any
     * failure is printed and null is returned.
     */
    public static String decryptAes(String encryptedText, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[5]).digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[6]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[6]);
            cipher.init(intConstants[2], secretKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }
    /**
     * Same steps as decryptAes, with another digest and cipher name from Bean0.
     */
    public static String decryptBlowfish(String encryptedText, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[2]).digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[3]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[3]);
            cipher.init(intConstants[2], secretKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }
    public static String decryptDes(String encryptedText, String key) {
        try {
            // The digest is cut or zero-padded to intConstants[8] bytes by Arrays.copyOf before it
            // becomes the key.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(Bean0.beans[2]).digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), Bean0.beans[7]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[7]);
            cipher.init(intConstants[2], secretKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }
    /**
     * Decodes the Base64 input as UTF-8 text and XORs each character with the key character at the
     * same position, cycling through the key from index 0; with a three-character key, the fourth
     * character uses key character 0 again.
     */
    public static String xorDecode(String encryptedText, String key) {
        char[] encryptedChars = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8).toCharArray();
        char[] keyChars = key.toCharArray();
        StringBuilder decodedText = new StringBuilder();
        int keyIndex = intConstants[1];

        for (char encryptedChar : encryptedChars) {
            char decodedChar = (char) (encryptedChar ^ keyChars[keyIndex % keyChars.length]);
            decodedText.append(decodedChar);
            keyIndex++;
        }
        return String.valueOf(decodedText);
    }

    /**
     * Fills all seven entries from pairs of Bean1 entries, each pair being the encoded text and
     * its key; an entry whose decoding fails stays null.
     */
    public static void initStringTable() {
        stringTable = new String[intConstants[7]];
        stringTable[intConstants[1]] = decryptAes(Bean1.beans[17], Bean1.beans[18]);
        stringTable[intConstants[0]] = xorDecode(Bean1.beans[19], Bean1.beans[20]);
        stringTable[intConstants[2]] = decryptBlowfish(Bean1.beans[21], Bean1.beans[22]);
        stringTable[intConstants[3]] = decryptDes(Bean1.beans[23], Bean1.beans[24]);
        stringTable[intConstants[4]] = decryptBlowfish(Bean1.beans[25], Bean1.beans[26]);
        stringTable[intConstants[5]] = decryptDes(Bean1.beans[27], Bean1.beans[28]);
        stringTable[intConstants[6]] = decryptAes(Bean1.beans[29], Bean1.beans[30]);
    }

    /**
     * Most values are derived from the lengths of Bean0 entries through shifts, so they change if
     * those strings change; only entries 1 and 7 are fixed.
     */
    public static void initIntConstants() {
        intConstants = new int[9];
        intConstants[0] = Bean0.beans[1].length();
        intConstants[1] = 0;
        intConstants[2] = Bean0.beans[1].length() << Bean0.beans[1].length();
        intConstants[3] = Bean0.beans[4].length();
        intConstants[4] = Bean0.beans[1].length() << (Bean0.beans[1].length() << Bean0.beans[1].length());
        intConstants[5] = (9 << (Bean0.beans[1].length() << (Bean0.beans[1].length() << Bean0.beans[1].length()))) ^ 149;
        intConstants[6] = Bean0.beans[4].length() << Bean0.beans[1].length();
        intConstants[7] = 7;
        intConstants[8] = Bean0.beans[1].length() << Bean0.beans[4].length();
    }
}
