package me.rendavia.tacohub.utils.queue;

import beans.Bean0;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import io.github.nosequel.tab.shared.listener.PlayerListener;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.TacoHub;
import me.rendavia.tacohub.selector.button.ServerButton;
import me.rendavia.tacohub.utils.files.normal.ConfigFile;
import me.joeleoli.portal.shared.queue.Queue;
import me.signatured.ezqueueshared.QueueInfo;
import me.signatured.ezqueuespigot.EzQueueAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Queue backend dispatch. Every public query re-reads the config through getQueueSupport, so a
 * config change applies on the next call without rebuilding this object.
 */
public class QueueManager {

    static {
        // initConstants must run first: initStrings sizes and indexes strings through constants,
        // and every decrypt call passes constants[3] to Cipher.init.
        initConstants();
        initStrings();
    }

    /**
     * These fields have no initializers, so the static block's assignments are kept. Adding "=
     * null" here would run after the block and wipe both arrays.
     */
    public static int[] constants;
    public static String[] strings;

    public ServerButton serverButton;
    public SwitchMap switchMap;

    /**
     * Get the position of a player.
     *
     * @param player the player.
     * @return the position.
     */

    public int getPosition(final Player player) {
        switch (getQueueSupport()) {

            // EzQueue position handler.
            case EZQUEUE: {
                return EzQueueAPI.getPosition(player);
            }

            // Portal position handler.
            case PORTAL: {
                // Assumes the player is in a Portal queue; inQueue is the check for that.
                final Queue queue = Queue.getByPlayer(player.getUniqueId());

                return queue.getPosition(player.getUniqueId());
            }

            // Fallthrough position handler.
            default: return constants[0];
        }
    }

    public static boolean isNotNull(final Object object) {
        return object != null;
    }

    /**
     * Send a player to a queue.
     *
     * @param player the player.
     * @param queueName the queue name.
     */
    public void sendPlayer(final Player player, final String queueName) {
        switch (getQueueSupport()) {

            // EzQueue player sender.
            case EZQUEUE: {
                EzQueueAPI.addToQueue(player, queueName);
                break;
            }

            // Portal player sender.
            case PORTAL: {
                // A strings entry whose decryption failed is null and would be concatenated as the
                // text "null".
                Bukkit.getServer().dispatchCommand(player,
                        strings[constants[4]] + queueName);
                break;
            }

            // Fallthrough player sender.
            default: {
                // writeUTF stores each value as modified UTF-8 with a two-byte length prefix, so
                // the receiver must read two UTF values in this order.
                final ByteArrayDataOutput dataOutput = ByteStreams.newDataOutput();
                dataOutput.writeUTF(strings[constants[5]]);
                dataOutput.writeUTF(queueName);

                // Bukkit throws if this channel is not registered as outgoing for the plugin.
                player.getPlayer().sendPluginMessage(TacoHub.getInstance(), strings[constants[6]], dataOutput.toByteArray());
                break;
            }
        }
    }

    /**
     * Get the queue a player is in.
     *
     * @param player the player.
     * @return the queue name.
     */
    public String getQueueName(final Player player) {
        switch (getQueueSupport()) {

            // EzQueue queue getter.
            case EZQUEUE: {
                return EzQueueAPI.getQueue(player);
            }

            // Portal queue getter.
            case PORTAL: {
                return Queue.getByPlayer(player.getUniqueId()).getName();
            }

            // Fallthrough queue getter.
            default: return strings[constants[7]];
        }
    }

    /**
     * Decrypt a Base64 String, using the digest of the key.
     *
     * @param string our encrypted String.
     * @param key the key to decrypt the String.
     * @return the decrypted String.
     */
    public static String decryptAes(final String string, final String key) {
        try {
            // The key is the digest of the text key, so its length is the digest's output length.
            // The cipher rejects lengths it does not support, which ends in the catch.
            final SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance(Bean0.beans[5]).digest(key.getBytes(StandardCharsets.UTF_8)),
                    Bean0.beans[6]);
            
            final Cipher cipher = Cipher.getInstance(Bean0.beans[6]);

            cipher.init(constants[3], keySpec);
            // Malformed Base64 throws IllegalArgumentException, and a wrong key or bad padding
            // fails in doFinal. Both are caught here.
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception exception) {
            exception.printStackTrace();
            // Callers get null on any failure; initStrings stores it without checking.
            return null;
        }
    }

    /**
     * Decrypt a Base64 String, using the digest of the key.
     *
     * @param string our encrypted String.
     * @param key the key to decrypt the String.
     * @return the decrypted String.
     */
    public static String decryptBlowfish(final String string, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[2])
                            .digest(key.getBytes(StandardCharsets.UTF_8)),
                    Bean0.beans[3]);

            final Cipher cipher = Cipher.getInstance(Bean0.beans[3]);

            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypt a Base64 String, using the digest of the key cut to a fixed length.
     *
     * @param string our encrypted String.
     * @param key the key to decrypt the String.
     * @return the decrypted String.
     */
    public static String decryptDes(final String string, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance(Bean0.beans[2]).digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]),
                    Bean0.beans[7]);

            final Cipher cipher = Cipher.getInstance(Bean0.beans[7]);

            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Initialize our String array.
     *
     */
    public static void initStrings() {
        // The array length comes from constants[8]. Each index below must stay under it, or class
        // initialization fails.
        strings = new String[constants[8]];

        strings[constants[0]] = decryptBlowfish(Bean0.beans[8], Bean0.beans[9]);
        strings[constants[2]] = decryptAes(Bean0.beans[10], Bean0.beans[11]);
        strings[constants[3]] = decryptBlowfish(Bean0.beans[12], Bean0.beans[13]);
        strings[constants[4]] = decryptAes(Bean0.beans[14], Bean0.beans[15]);
        strings[constants[5]] = xorDecode(Bean0.beans[16], Bean0.beans[17]);
        strings[constants[6]] = decryptAes(Bean0.beans[18], Bean0.beans[19]);
        strings[constants[7]] = decryptDes(Bean0.beans[20], Bean0.beans[21]);
    }

    /**
     * Initialize our constants array.
     *
     */
    public static void initConstants() {
        constants = new int[10];

        constants[0] = ((0x43 << Bean0.beans[1].length()) ^ 0x9f) & ((0x15 << (Bean0.beans[1].length() << Bean0.beans[1].length())) ^ 0x4d ^ -Bean0.beans[1].length());
        constants[1] = -Bean0.beans[1].length();
        constants[2] = Bean0.beans[1].length();
        constants[3] = Bean0.beans[1].length() << Bean0.beans[1].length();
        constants[4] = Bean0.beans[4].length();
        constants[5] = Bean0.beans[1].length() << (Bean0.beans[1].length() << Bean0.beans[1].length());
        constants[6] = 0x83 ^ 0x86;
        constants[7] = Bean0.beans[4].length() << Bean0.beans[1].length();
        constants[8] = 0x79 ^ 0x7e;
        constants[9] = Bean0.beans[1].length() << Bean0.beans[4].length();
    }

    /**
     * Get if we are inside of a queue.
     *
     * @param player the player.
     * @return whether the player is queued.
     */
    public boolean inQueue(final Player player) {
        switch (getQueueSupport()) {

            // EzQueue queue checker.
            case EZQUEUE: {
                // Checks whether the queue name reported for the player resolves to queue info,
                // not just whether a name exists.
                return isNotNull(QueueInfo.getQueueInfo(EzQueueAPI.getQueue(player))) ? constants[2] != 0 : constants[0] != 0;
            }

            // Portal queue checker.
            case PORTAL: {
                return isNotNull(Queue.getByPlayer(player.getUniqueId())) ? constants[2] != 0 : constants[0] != 0;
            }

            // Fallthrough queue checker.
            default: return constants[0] != 0;
        }
    }

    /**
     * Get the queue support we use.
     *
     * @return the support.
     */
    public Queues getQueueSupport() {
        // A missing config entry leaves string null, so the hashCode call throws
        // NullPointerException.
        final String string = ConfigFile.getConfig()
                .getString(strings[constants[0]]);

        // Stays at constants[1] when nothing matches, which the second switch maps to NONE.
        int i = constants[1];
        // Matching the hash only narrows the choice; the equals checks below guard against a
        // different string with the same hash.
        switch (string.hashCode()) {
            case -1929151380:
                i = isNonZero(string.equals(strings[constants[3]]) ? 1 : 0) ? constants[2] : i;
                break;
            case -532725412:
                if (isNonZero(string.equals(strings[constants[2]]) ? 1 : 0)) {
                    i = constants[0];
                    // Bails out when the bean lengths break the expected layout.
                    if (Bean0.beans[1].length() << (Bean0.beans[1].length() << Bean0.beans[1].length()) < 0) return null;
                }
                break;
        }

        // The case values must match what constants[0] and constants[2] hold, or both backends
        // fall to NONE.
        switch (i) {
            case 0: return Queues.EZQUEUE;
            case 1: return Queues.PORTAL;
            default: return Queues.NONE;
        }
    }

    public static boolean isNonZero(final int value) {
        return value != 0;
    }

    public static boolean isLessThan(final int value, final int max) {
        return value < max;
    }

    /**
     * Get how many players are in a queue.
     *
     * @param queue the queue.
     * @return the amount of players.
     */

    public int getQueueSize(final String queue) {
        switch (getQueueSupport()) {

            // EzQueue queue sizer.
            case EZQUEUE: {
                return QueueInfo.getQueueInfo(queue).getPlayersInQueue().size();
            }

            // Portal queue sizer.
            case PORTAL: {
                final Queue q = Queue.getByName(queue);
                return q.getPlayers().size();
            }

            // Fallthrough queue sizer.
            default: return constants[0];
        }
    }

    /**
     * Repeats the key cyclically over the decoded characters. A key of "ab" applies a, b, a, b to
     * successive characters.
     */
    public static String xorDecode(final String encoded, final String key) {
        final String decodedString = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);

        final StringBuilder decrypted = new StringBuilder();
        // An empty key with non-empty input divides by zero below; this method does not catch it.
        char[] keys = key.toCharArray();
        int counter = constants[0];
        final char[] chars = decodedString.toCharArray();
        for (int index = constants[0]; isLessThan(index, chars.length); index++) {
            final char ch = chars[index];
            decrypted.append((char) (ch ^ keys[counter % keys.length]));
            counter++;

            // Bails out when the bean lengths break the expected layout.
            if (((((0x33 << Bean0.beans[1].length()) ^ 0x45) << Bean0.beans[1].length()) & ((((0x0f << Bean0.beans[4].length()) ^ 0x5b) << Bean0.beans[1].length()) ^ -Bean0.beans[1].length())) != 0) return null;
        }

        // Empty input returns an empty string without using the key.
        return String.valueOf(decrypted);
    }

    /**
     * The case table of a switch over Queues: EZQUEUE and PORTAL mapped to their cases. Nothing reads it.
     */
    public static class SwitchMap {

        public static int[] ordinals;
        public static int[] queues;

        public TacoHub.RefreshTask refreshTask;
        public PlayerListener playerListener;

        static {
            initOrdinals();
            queues = new int[Queues.values().length];

            // Maps each queue support to its switch case.
            mapping: {
                // Catching NoSuchFieldError keeps class initialization going if an enum constant is
                // absent at run time; its slot then stays 0.
                ezQueue: {
                    try {
                        queues[Queues.EZQUEUE.ordinal()] = ordinals[0];
                    } catch (NoSuchFieldError ignored) {
                        // Leaves only the EzQueue block, so the Portal mapping is still attempted.
                        break ezQueue;
                    }
                    if (Bean0.beans[1].length() == Bean0.beans[1].length() << (Bean0.beans[1].length() << Bean0.beans[1].length())) {
                        // Skips the Portal mapping entirely, leaving its slot at 0.
                        break mapping;
                    }
                }
                try {
                    queues[Queues.PORTAL.ordinal()] = ordinals[1];
                } catch (NoSuchFieldError ignored) {
                    // Unknown constant, left unmapped.
                }
            }
        }

        public static void initOrdinals() {
            ordinals = new int[2];

            ordinals[0] = Bean0.beans[1].length();
            ordinals[1] = Bean0.beans[1].length() << Bean0.beans[1].length();
        }
    }
}
