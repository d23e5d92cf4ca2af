/*
 * Handles a command that lets a permitted player toggle builder mode on or off, with the
 * membership itself kept by BuilderMode. The static block first fills constants from lengths of
 * Bean0.beans entries, then uses those values to decode five entries into decodedStrings. execute
 * later reads those slots as a permission name, a config key, two message keys and a red error
 * text. execute checks, in order, that the sender is a player, has the permission, and that the
 * config flag is true. It then either removes the player with one message or adds them with
 * another.
 */
package me.rendavia.tacohub.commands.builder;

import beans.Bean0;

import io.github.nosequel.tab.shared.client.ClientVersionUtil;
import io.github.nosequel.tab.v1_7_R4.v1_7_R4TabAdapter;
import io.github.thatkawaiisam.assemble.events.AssembleBoardCreatedEvent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.utils.CC;
import me.rendavia.tacohub.utils.bukkit.ParticleEffect;
import me.rendavia.tacohub.utils.bukkit.command.Command;
import me.rendavia.tacohub.utils.files.normal.ConfigFile;
import me.rendavia.tacohub.utils.files.normal.MessagesFile;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BuilderCommand extends Command {

    public v1_7_R4TabAdapter tabAdapter;
    public ParticleEffect particleEffect;
    /**
     * Five slots, one per decoded entry; execute reads each slot through the same constants index
     * that initDecodedStrings wrote it with, so a slot whose decode failed is null.
     */
    public static String[] decodedStrings;
    // index table built from the lengths of bundled entries
    public static int[] constants;
    public AssembleBoardCreatedEvent boardCreatedEvent;
    public ParticleEffect.ParticlePacket.PacketSendingException packetSendingException;
    public ClientVersionUtil clientVersionUtil;

    static {
        // initConstants must run first: initDecodedStrings sizes and indexes its array with
        // constants, and the decrypt methods read constants[0x2] and constants[0x6].
        initConstants();
        initDecodedStrings();
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Non-player senders, such as the console, get false with no message, since constants[0x0]
        // is always 0.
        if (!isNonZero(sender instanceof Player ? 1 : 0)) {
            return constants[0x0] != 0;
        }
        final Player player = (Player)sender;
        // players without the builder permission cannot toggle builder mode
        if (!isNonZero(player.hasPermission(decodedStrings[constants[0x0]]) ? 1 : 0)) {
            return constants[0x0] != 0;
        }
        // getBoolean yields false for a missing key, so an absent config entry also blocks the
        // command and sends the red text from slot constants[0x4].
        if (!isNonZero(ConfigFile.getConfig().getBoolean(decodedStrings[constants[0x1]]) ? 1 : 0)) {
            sender.sendMessage(ChatColor.RED + decodedStrings[constants[0x4]]);
            return constants[0x0] != 0;
        }
        // The player's list membership, as 1 or 0, is compared with constants[0x1]; on a match the
        // player leaves builder mode, otherwise the else branch adds them.
        if (intsEqual(BuilderMode.getBuildMode(player) ? 1 : 0, constants[0x1])) {
            // The message is sent before removal; its text comes from the messages file at the key
            // held in slot constants[0x2] and passes through CC.translate.
            player.sendMessage(CC.translate(MessagesFile.getConfig().getString(decodedStrings[constants[0x2]])));
            BuilderMode.removePlayer(player);
            // The result of this lookup is discarded; the call only reads the length of one entry.
            Bean0.beans[~0x5f9f & 0x5118].length();
            // length-based guard on bundled entries
            if (Bean0.beans[~0x73fa & 0x2c9].length() << Bean0.beans[0x201 & 0x1141].length()
                    > Bean0.beans[0x839 & 0x101].length() << Bean0.beans[~0x77ee & 0x71ad].length()) {
                // When the guard holds, the method returns the low bit of this combination of
                // shifted lengths instead of the usual false.
                return (Bean0.beans[~0x296e & 0x286b].length() << (Bean0.beans[0x69 & 0x1617].length()
                        << (Bean0.beans[0x2031 & 0x449].length() << Bean0.beans[~0x7ff6 & 0x4cd3].length()))
                        & (Bean0.beans[0x881 & 0x515].length() << (Bean0.beans[~0x72fe & 0x70d3].length()
                        << (Bean0.beans[~0x4e68 & 1].length() << Bean0.beans[0x109 & 0x1027].length()))
                        ^ -Bean0.beans[0x2019 & ~0x7ffc].length()) & 1) != 0;
            }
        } else {
            player.sendMessage(CC.translate(MessagesFile.getConfig().getString(decodedStrings[constants[0x3]])));
            // addPlayer ignores a player already in the list, so repeating this branch never
            // duplicates them.
            BuilderMode.addPlayer(player);
            Bean0.beans[0x1118 & 0x2004].length();
            // length-based guard on bundled entries
            if (Bean0.beans[~0x7fe9 & 0x69a4].length()
                    < Bean0.beans[0x4f81 & 0x11].length() << Bean0.beans[0x5b9 & 0x5205].length()) {
                return (((0x37b & 0x87f) + (0x485d & ~0x7fa0) - (0x89b & ~0x7f44) + (~0x3f80 & 0x34e6)
                        ^ (0x2a05 & 0x5088 ^ 0x435f & 0x10b7) << Bean0.beans[0x2015 & ~0x6b7b].length())
                        & (Bean0.beans[0x804 & ~0x7fbb].length() << Bean0.beans[0x73 & 0x3589].length()
                        ^ (~0x7ec4 & 0x42bd ^ ~0x4f53 & 0x4127) ^ -Bean0.beans[~0x5d4e & 0x41].length()) & 1)
                        != 0;
            }
        }
        // Both toggle branches end here unless their guard returned early, and the result is false
        // because constants[0x0] is 0.
        return constants[0x0] != 0;
    }

    public static void initConstants() {
        // Each slot except 0x0 and 0x5 is derived from entry lengths, so those values follow the
        // bundled data; for example constants[0x2] is L shifted left by L, where L is the length
        // of Bean0.beans[0x1], and constants[0x4] is L shifted left by that same amount.
        constants = new int[7];
        constants[0x0] = 0;
        constants[0x1] = Bean0.beans[0x1].length();
        constants[0x2] = Bean0.beans[0x1].length() << Bean0.beans[0x1].length();
        constants[0x3] = Bean0.beans[0x4].length();
        constants[0x4] = Bean0.beans[0x1].length() << (Bean0.beans[0x1].length() << Bean0.beans[0x1].length());
        // Fixed at 5, the size of decodedStrings, matching the five slots initDecodedStrings
        // fills.
        constants[0x5] = 5;
        constants[0x6] = Bean0.beans[0x1].length() << Bean0.beans[0x4].length();
    }

    public static boolean intsEqual(final int a, final int b) {
        return a == b;
    }

    /**
     * Turns a 1-or-0 flag from a boolean test back into a condition for the callers' branches.
     */
    public static boolean isNonZero(final int n) {
        return n != 0;
    }

    /**
     * Hashes key with the digest named by Bean0.beans[0x2] to form the cipher key, then Base64-decodes
     * encoded and runs it through the cipher in the mode given by constants[0x2]. Any failure prints a
     * stack trace and returns null, so a decodedStrings slot can be null.
     */
    public static String decryptBlowfish(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[0x2]).digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[0x3]);
            final Cipher instance = Cipher.getInstance(Bean0.beans[0x3]);
            instance.init(constants[0x2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    public static void initDecodedStrings() {
        // Each slot is decoded from a pair of neighbouring Bean0.beans entries, the first holding
        // the Base64 text and the second the key.
        decodedStrings = new String[constants[0x5]];
        decodedStrings[constants[0x0]] = decryptBlowfish(Bean0.beans[0x3c5], Bean0.beans[0x3c6]);
        decodedStrings[constants[0x1]] = xorDecode(Bean0.beans[0x3c7], Bean0.beans[0x3c8]);
        decodedStrings[constants[0x2]] = decryptAes(Bean0.beans[0x3c9], Bean0.beans[0x3ca]);
        decodedStrings[constants[0x3]] = decryptDes(Bean0.beans[0x3cb], Bean0.beans[0x3cc]);
        decodedStrings[constants[0x4]] = decryptDes(Bean0.beans[0x3cd], Bean0.beans[0x3ce]);
    }

    /**
     * Base64-decodes the text, then XORs each char with the key char at keyIndex modulo the key
     * length, so the key repeats; with key "ab" the third char uses keyChars[2 % 2], which is 'a'.
     * An empty key makes the modulo throw ArithmeticException, which this method does not catch.
     */
    public static String xorDecode(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = constants[0x0];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = constants[0x0];
        while (isLessThan(i, length)) {
            final char c = chars[i];
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            Bean0.beans[0x24b7 & 0x1100].length();
            ++keyIndex;
            ++i;
            Bean0.beans[0x3c1b & 0x4260].length();
            if (null != null) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    /**
     * Same steps as decryptBlowfish, but the digest and cipher names come from Bean0.beans[0x5]
     * and [0x6], and the full digest becomes the key.
     */
    public static String decryptAes(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[0x5]).digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[0x6]);
            final Cipher instance = Cipher.getInstance(Bean0.beans[0x6]);
            instance.init(constants[0x2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Like the other decrypt methods, it prints the stack trace and returns null on any failure.
     */
    public static String decryptDes(final String encoded, final String key) {
        try {
            // Arrays.copyOf cuts the digest, or pads it with zero bytes, to constants[0x6] bytes
            // before it becomes the key for the cipher named by Bean0.beans[0x7].
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(Bean0.beans[0x2]).digest(key.getBytes(StandardCharsets.UTF_8)), constants[0x6]), Bean0.beans[0x7]);
            final Cipher instance = Cipher.getInstance(Bean0.beans[0x7]);
            instance.init(constants[0x2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
