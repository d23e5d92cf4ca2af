/*
 * Blocks chat commands that appear in a configured list. On class load, the static block first
 * fills ints from the lengths of pooled strings. It then turns pooled ciphertext into the config
 * keys kept in strings, and every string slot and cipher setting is read from ints. Each command
 * event reads the toggle, the blocked list and the deny message from ConfigFile under those keys,
 * and cancels the command when it matches.
 */
package me.rendavia.tacohub.listerners.events;

import beans.Bean0;
import beans.Bean1;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.TacoHub;
import me.rendavia.tacohub.commands.builder.BuilderMode;
import me.rendavia.tacohub.selector.button.HubButton;
import me.rendavia.tacohub.utils.CC;
import me.rendavia.tacohub.utils.files.normal.ConfigFile;
import me.rendavia.tacohub.utils.queue.QueueManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class ProtectionListener implements Listener {

    /**
     * Index and parameter table shared by every method here; all entries except 0 and 5 come from
     * the lengths of strings in Bean0.beans, so they change if those strings do.
     */
    public static int[] ints;

    /**
     * Zero is false and any other value, negatives included, is true; callers pass 1 or 0 from a
     * ternary.
     */
    public static boolean intToBoolean(int x) {
        return x != 0;
    }

    static {
        // initInts must run first, because initStrings sizes and indexes its array with ints and
        // both cipher helpers read ints for the key length and cipher mode.
        ProtectionListener.initInts();
        ProtectionListener.initStrings();
    }

    /**
     * Declared after the static block but has no initializer, so the array built during class
     * loading stays in place.
     */
    public static String[] strings;

    // Decodes the config keys used by this listener from the string pool
    public static void initStrings() {
        // The slots written are those named by ints[0] to ints[4], so each must be below ints[5];
        // a slot whose helper fails holds null.
        ProtectionListener.strings = new String[ints[5]];
        strings[ints[0]] = ProtectionListener.decryptDes(Bean1.beans[256], Bean1.beans[257]);
        strings[ints[1]] = ProtectionListener.decryptDes(Bean1.beans[258], Bean1.beans[259]);
        strings[ints[2]] = ProtectionListener.decryptBlowfish(Bean1.beans[260], Bean1.beans[261]);
        strings[ints[3]] = ProtectionListener.decryptDes(Bean1.beans[262], Bean1.beans[263]);
        strings[ints[4]] = ProtectionListener.decryptDes(Bean1.beans[264], Bean1.beans[265]);
    }

    // Decrypts Base64 data with a key made from the first bytes of the digest of the given key
    public static String decryptDes(String encryptedData, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance(Bean0.beans[2]);
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            // Arrays.copyOf cuts the digest to ints[6] bytes, or pads it with zero bytes if
            // ints[6] is longer than the digest.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyBytes, ints[6]), Bean0.beans[7]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[7]);
            cipher.init(ints[2], secretKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, from an unknown algorithm name to bad Base64 or padding, is printed and
            // turned into a null result instead of being thrown.
            e.printStackTrace();
        }
        return null;
    }

    public BuilderMode builderMode;
    public QueueManager queueManager;
    public HubButton hubButton;
    public TacoHub tacoHub;

    @EventHandler
    public void onPreCommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        // Nothing is checked when the toggle under strings[0] is false or missing, since
        // getBoolean then yields false.
        if (intToBoolean(ConfigFile.getConfig().getBoolean(strings[ints[0]]) ? 1 : 0)) {
            // split treats strings[1] as a regular expression; the first piece is the command word
            // without its arguments.
            String command = event.getMessage().split(strings[ints[1]])[ints[0]];
            List<String> blockedCommands = ConfigFile.getConfig().getStringList(strings[ints[2]]);
            if (intToBoolean(command.startsWith(strings[ints[3]]) ? 1 : 0)) {
                // Drops the first ints[1] characters, so a command with the prefix tested above
                // compares the same as one without it.
                command = command.substring(ints[1], command.length());
            }
            // Only the typed command is lowercased, so list entries written with capitals never
            // match.
            if (intToBoolean(blockedCommands.contains(command.toLowerCase()) ? 1 : 0)) {
                player.sendMessage(CC.translate(ConfigFile.getConfig().getString(strings[ints[4]])));
                // ints[1] is nonzero, so this passes true and the command does not run.
                event.setCancelled(ints[1] != 0);
            }
        }
    }

    // Decrypts Base64 data with the full digest of the given key
    public static String decryptBlowfish(String encryptedData, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance(Bean0.beans[2]);
            // Unlike decryptDes, this uses the whole digest as the key, so the key length equals
            // the digest's output length.
            SecretKeySpec secretKey = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[3]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[3]);
            cipher.init(ints[2], secretKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void initInts() {
        // Seven entries: 0 to 4 index strings, 5 is the slot count and 6 is the key length used in
        // decryptDes.
        ProtectionListener.ints = new int[7];
        ProtectionListener.ints[0] = 0;
        ProtectionListener.ints[1] = Bean0.beans[1].length();
        ProtectionListener.ints[2] = Bean0.beans[1].length() << Bean0.beans[1].length();
        ProtectionListener.ints[3] = Bean0.beans[4].length();
        ProtectionListener.ints[4] = Bean0.beans[1].length() << (Bean0.beans[1].length() << Bean0.beans[1].length());
        ProtectionListener.ints[5] = 5;
        ProtectionListener.ints[6] = Bean0.beans[1].length() << Bean0.beans[4].length();
    }
}
