/*
 * Handles a player joining: it clears the inventory, then either teleports the player to a
 * location read from ConfigFile or sends a configured message. It then hands out items through
 * EnderButtListener, HidePlayersListener and RocketListener, and five server ticks later fills
 * configured hotbar slots and may forward the player to another server. Every config key and
 * message comes from a string table filled once, in a static initializer, by decoding pairs of
 * Bean1 entries with digest and cipher names held in Bean0. The nested task keeps its own int and
 * string tables, built the same way when it is first created, so its indices never refer to the
 * outer tables.
 */
package me.rendavia.tacohub.listerners.player;

import beans.Bean0;
import beans.Bean1;

import io.github.nosequel.tab.v1_10_R1.v1_10_R1TabAdapter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.TacoHub;
import me.rendavia.tacohub.commands.media.StoreCommand;
import me.rendavia.tacohub.listerners.events.EnderButtListener;
import me.rendavia.tacohub.listerners.events.HidePlayersListener;
import me.rendavia.tacohub.listerners.events.RocketListener;
import me.rendavia.tacohub.utils.CC;
import me.rendavia.tacohub.utils.bungee.BungeeUtils;
import me.rendavia.tacohub.utils.files.features.HotbarFile;
import me.rendavia.tacohub.utils.files.normal.ConfigFile;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Each instance creates its own three helper listeners, and onJoin calls them in a fixed order
 * after the teleport or message step.
 */
public class RegisterListeners implements Listener {
    public RocketListener rocketListener;

    /**
     * Holds index and size values read by every static method here. It must be filled before
     * decodedStrings or any decrypt call, since array sizes, slot indices, the cipher mode and the
     * key length all come from it.
     */
    public static int[] intTable;
    /**
     * Decoded config paths and message text read by onJoin. A slot holds null when its decryption
     * failed.
     */
    public static String[] decodedStrings;

    public HidePlayersListener hidePlayersListener = new HidePlayersListener();
    public EnderButtListener enderButtListener = new EnderButtListener();

    // The string table is stored encoded in Bean1 and decoded once when the class loads.
    static {
        // The order matters: initDecodedStrings sizes its array and picks its slots from intTable,
        // and the decrypt methods read the cipher mode from it, so swapping these calls would hit
        // a null array.
        initIntTable();
        initDecodedStrings();
    }

    /**
     * Hashes the key's UTF-8 bytes with the digest named by Bean0.beans[2] and uses the whole hash
     * as the key for the cipher named by Bean0.beans[3]. It then Base64-decodes the data, runs
     * doFinal and reads the result as UTF-8. Any failure, such as an unknown algorithm name, bad
     * Base64 or bad padding, prints the stack trace and yields null instead of throwing.
     */
    public static String decryptBlowfish(String data, String key) {
        try {
            var secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[2]).digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[3]);
            var cipher = Cipher.getInstance(Bean0.beans[3]);
            // The mode given to init comes from intTable[2], and all three decrypt methods share
            // it.
            cipher.init(intTable[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as decryptBlowfish, but with the digest and cipher named by the other Bean0
     * entries. The whole digest is the key, so the digest length must suit that cipher.
     */
    public static String decryptAes(String data, String key) {
        try {
            var secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[5]).digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[6]);
            var cipher = Cipher.getInstance(Bean0.beans[6]);
            cipher.init(intTable[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like decryptBlowfish it hashes the key with the digest named by Bean0.beans[2], but
     * Arrays.copyOf cuts the hash to intTable[8] bytes, or pads it with zero bytes if the hash is
     * shorter, before building the key for the cipher named by Bean0.beans[7]. The same
     * intTable[8] also sizes decodedStrings, so changing it affects both.
     */
    public static String decryptDes(String data, String key) {
        try {
            var secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(Bean0.beans[2]).digest(key.getBytes(StandardCharsets.UTF_8)), intTable[8]), Bean0.beans[7]);
            var cipher = Cipher.getInstance(Bean0.beans[7]);
            cipher.init(intTable[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input and reads it as UTF-8, then XORs each char with a key char,
     * wrapping round the key with modulo. Both counters start at intTable[0] and step together, so
     * the key char used is always keyChars[index % key length]. An empty text returns an empty
     * string. An empty key with non-empty text divides by zero and throws ArithmeticException,
     * which, unlike in the decrypt methods, is not caught.
     */
    public static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intTable[0];
        char[] chars = encoded.toCharArray();
        var length = chars.length;
        int index = intTable[0];

        while (isLessThan(index, length)) {
            char c = chars[index];
            // XOR of two chars stays within 16 bits, so the cast back to char loses nothing.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            Bean0.beans[0].length();
            ++keyIndex;
            ++index;
            Bean0.beans[0].length();
            if (-Bean0.beans[1].length() != -Bean0.beans[1].length()) {
                return null;
            }
        }

        return String.valueOf(result);
    }

    /**
     * Every entry is built from constants and the lengths of Bean0.beans[1] and Bean0.beans[4].
     * Editing those strings therefore shifts every slot index, the cipher mode and the key length
     * at once.
     */
    public static void initIntTable() {
        // Nine slots: indices 0 to 7 pick decodedStrings slots, and slot 8 serves as both that
        // array's size and the key length in decryptDes.
        intTable = new int[9];
        intTable[0] = ((33 << (Bean0.beans[1].length() << Bean0.beans[1].length()) ^ 149)
                << (Bean0.beans[1].length() << Bean0.beans[1].length())
                & ((Bean0.beans[1].length() << (Bean0.beans[1].length()
                << (Bean0.beans[1].length() << Bean0.beans[1].length())) ^ Bean0.beans[1].length())
                << (Bean0.beans[1].length() << Bean0.beans[1].length()) ^ -Bean0.beans[1].length()));
        intTable[1] = Bean0.beans[1].length();
        intTable[2] = Bean0.beans[1].length() << Bean0.beans[1].length();
        intTable[3] = Bean0.beans[4].length();
        intTable[4] = Bean0.beans[1].length() << (Bean0.beans[1].length() << Bean0.beans[1].length());
        intTable[5] = 131 ^ 67 << Bean0.beans[1].length();
        intTable[6] = Bean0.beans[4].length() << Bean0.beans[1].length();
        intTable[7] = 7;
        intTable[8] = Bean0.beans[1].length() << Bean0.beans[4].length();
    }

    /**
     * Fills one slot per config value onJoin needs, each from a consecutive pair of Bean1 entries
     * holding the encoded text and then its key. The method used for each slot must match how that
     * entry was encoded, or the slot ends up null or garbled.
     */
    public static void initDecodedStrings() {
        decodedStrings = new String[intTable[8]];
        decodedStrings[intTable[0]] = decryptAes(Bean1.beans[161], Bean1.beans[162]);
        decodedStrings[intTable[1]] = decryptBlowfish(Bean1.beans[163], Bean1.beans[164]);
        decodedStrings[intTable[2]] = decryptDes(Bean1.beans[165], Bean1.beans[166]);
        decodedStrings[intTable[3]] = decryptAes(Bean1.beans[167], Bean1.beans[168]);
        decodedStrings[intTable[4]] = decryptAes(Bean1.beans[169], Bean1.beans[170]);
        decodedStrings[intTable[5]] = xorDecode(Bean1.beans[171], Bean1.beans[172]);
        decodedStrings[intTable[6]] = decryptDes(Bean1.beans[173], Bean1.beans[174]);
        decodedStrings[intTable[7]] = decryptDes(Bean1.beans[175], Bean1.beans[176]);
    }

    public static boolean isLessThan(int index, int limit) {
        return index < limit;
    }

    /**
     * Maps non-zero to true. Callers pass cond ? 1 : 0, so the original boolean comes back
     * unchanged.
     */
    public static boolean intToBoolean(int value) {
        return value != 0;
    }

    /**
     * Only rocketListener is set here; the other two helpers come from field initializers, which
     * run before this body.
     */
    public RegisterListeners() {
        this.rocketListener = new RocketListener();
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        var player = event.getPlayer();
        // Clearing first means the helper items and the delayed hotbar items land in an empty
        // inventory.
        player.getInventory().clear();
        var config = ConfigFile.getConfig();
        // Reads a boolean at the first decoded path. When it is false the player stays where they
        // joined and gets the message from slot 7 instead.
        if (intToBoolean(config.getBoolean(decodedStrings[intTable[0]]) ? 1 : 0)) {
            // Bukkit.getWorld returns null for an unknown world name. Yaw and pitch are read as
            // strings and parsed with Float.valueOf, so a null string throws NullPointerException
            // and a non-numeric one throws NumberFormatException, either of which ends onJoin
            // before any items are given.
            var location = new Location(Bukkit.getWorld(config.getString(decodedStrings[intTable[1]])),
                    config.getDouble(decodedStrings[intTable[2]]),
                    config.getDouble(decodedStrings[intTable[3]]),
                    config.getDouble(decodedStrings[intTable[4]]),
                    Float.valueOf(config.getString(decodedStrings[intTable[5]])),
                    Float.valueOf(config.getString(decodedStrings[intTable[6]])));
            player.teleport(location);
            Bean0.beans[0].length();
            Bean0.beans[0].length();
            if (-Bean0.beans[1].length() == Bean0.beans[1].length() << Bean0.beans[1].length()) {
                return;
            }
        } else {
            // The text goes through CC.translate before being sent.
            player.sendMessage(CC.translate(decodedStrings[intTable[7]]));
        }

        // Runs after either branch, so the helper items are given whether or not the player was
        // teleported.
        this.enderButtListener.giveEnderButt(player);
        this.hidePlayersListener.hideJoin(player);
        this.rocketListener.giveRocket(player);
        // Deferred rather than run now. The task captures player and event, and its setItem calls
        // come after the helper items, so a configured slot can replace a helper item placed in
        // the same slot.
        new BukkitRunnable() {
            public StoreCommand storeCommand;

            // These tables belong to the anonymous class alone. Its static methods shadow the
            // outer ones of the same name, so every index inside run refers to these 25 slots.
            public static int[] intTable;
            public static String[] stringTable;

            public v1_10_R1TabAdapter tabAdapter;
            public BukkitRunnable runnable;

            static {
                initIntTable();
                initDecodedStrings();
            }

            // Same steps as the outer decryptAes, but the mode comes from this class's
            // intTable[2].
            public static String decryptAes(String data, String key) {
                try {
                    var secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[5]).digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[6]);
                    var cipher = Cipher.getInstance(Bean0.beans[6]);
                    cipher.init(intTable[2], secretKeySpec);
                    return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            public static boolean intToBoolean(int value) {
                return value != 0;
            }

            public static String decryptDes(String data, String key) {
                try {
                    var secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(Bean0.beans[2]).digest(key.getBytes(StandardCharsets.UTF_8)), intTable[8]), Bean0.beans[7]);
                    var cipher = Cipher.getInstance(Bean0.beans[7]);
                    cipher.init(intTable[2], secretKeySpec);
                    return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            public static String decryptBlowfish(String data, String key) {
                try {
                    var secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[2]).digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[3]);
                    var cipher = Cipher.getInstance(Bean0.beans[3]);
                    cipher.init(intTable[2], secretKeySpec);
                    return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            public static void initDecodedStrings() {
                // intTable[24] sizes the array and must exceed every index from intTable[0] to
                // intTable[23] used below.
                stringTable = new String[intTable[24]];
                // Slots come in groups: three hotbar items of six values each (enabled flag,
                // material name, damage, display name, lore, slot), then six server-forward values
                // (flag, permission, server name, send flag, console prefix and suffix).
                stringTable[intTable[0]] = xorDecode(Bean1.beans[507], Bean1.beans[508]);
                stringTable[intTable[1]] = decryptAes(Bean1.beans[509], Bean1.beans[510]);
                stringTable[intTable[2]] = xorDecode(Bean1.beans[511], Bean1.beans[512]);
                stringTable[intTable[3]] = decryptDes(Bean1.beans[513], Bean1.beans[514]);
                stringTable[intTable[4]] = decryptDes(Bean1.beans[515], Bean1.beans[516]);
                stringTable[intTable[5]] = xorDecode(Bean1.beans[517], Bean1.beans[518]);
                stringTable[intTable[6]] = decryptAes(Bean1.beans[519], Bean1.beans[520]);
                stringTable[intTable[7]] = decryptBlowfish(Bean1.beans[521], Bean1.beans[522]);
                stringTable[intTable[8]] = decryptAes(Bean1.beans[523], Bean1.beans[524]);
                stringTable[intTable[9]] = xorDecode(Bean1.beans[525], Bean1.beans[526]);
                stringTable[intTable[10]] = xorDecode(Bean1.beans[527], Bean1.beans[528]);
                stringTable[intTable[11]] = decryptAes(Bean1.beans[529], Bean1.beans[530]);
                stringTable[intTable[12]] = decryptAes(Bean1.beans[531], Bean1.beans[532]);
                stringTable[intTable[13]] = decryptAes(Bean1.beans[533], Bean1.beans[534]);
                stringTable[intTable[14]] = decryptDes(Bean1.beans[535], Bean1.beans[536]);
                stringTable[intTable[15]] = decryptBlowfish(Bean1.beans[537], Bean1.beans[538]);
                stringTable[intTable[16]] = decryptDes(Bean1.beans[539], Bean1.beans[540]);
                stringTable[intTable[17]] = xorDecode(Bean1.beans[541], Bean1.beans[542]);
                stringTable[intTable[18]] = decryptDes(Bean1.beans[543], Bean1.beans[544]);
                stringTable[intTable[19]] = xorDecode(Bean1.beans[545], Bean1.beans[546]);
                stringTable[intTable[20]] = decryptBlowfish(Bean1.beans[547], Bean1.beans[548]);
                stringTable[intTable[21]] = decryptAes(Bean1.beans[549], Bean1.beans[550]);
                stringTable[intTable[22]] = decryptDes(Bean1.beans[551], Bean1.beans[552]);
                stringTable[intTable[23]] = decryptAes(Bean1.beans[553], Bean1.beans[554]);
            }

            public static boolean isLessThan(int index, int limit) {
                return index < limit;
            }

            public static void initIntTable() {
                // intTable[0] is fixed at 0 here, so xorDecode starts at the first char of the
                // text and of the key.
                intTable = new int[25];
                intTable[0] = 0;
                intTable[1] = Bean0.beans[1].length();
                intTable[2] = Bean0.beans[1].length() << Bean0.beans[1].length();
                intTable[3] = Bean0.beans[4].length();
                intTable[4] = Bean0.beans[1].length() << (Bean0.beans[1].length() << Bean0.beans[1].length());
                intTable[5] = 37 << (Bean0.beans[1].length() << Bean0.beans[1].length()) ^ 145;
                intTable[6] = Bean0.beans[4].length() << Bean0.beans[1].length();
                intTable[7] = 7;
                intTable[8] = Bean0.beans[1].length() << Bean0.beans[4].length();
                intTable[9] = 9;
                intTable[10] = (45 ^ 5 << Bean0.beans[4].length()) << Bean0.beans[1].length();
                intTable[11] = 9 ^ Bean0.beans[1].length() << Bean0.beans[1].length();
                intTable[12] = Bean0.beans[4].length() << (Bean0.beans[1].length() << Bean0.beans[1].length());
                intTable[13] = 13;
                intTable[14] = (147 ^ 37 << (Bean0.beans[1].length() << Bean0.beans[1].length())) << Bean0.beans[1].length();
                intTable[15] = 15;
                intTable[16] = Bean0.beans[1].length() << (Bean0.beans[1].length()
                        << (Bean0.beans[1].length() << Bean0.beans[1].length()));
                intTable[17] = 17;
                intTable[18] = (129 ^ 17 << Bean0.beans[4].length()) << Bean0.beans[1].length();
                intTable[19] = 57 << Bean0.beans[1].length() ^ 97;
                intTable[20] = (21 << Bean0.beans[4].length() ^ 173) << (Bean0.beans[1].length() << Bean0.beans[1].length());
                intTable[21] = 21;
                intTable[22] = (67 ^ 9 << Bean0.beans[4].length()) << Bean0.beans[1].length();
                intTable[23] = 25 << (Bean0.beans[1].length() << Bean0.beans[1].length()) ^ 115;
                intTable[24] = Bean0.beans[4].length() << Bean0.beans[4].length();
            }

            // With intTable[0] fixed at 0, a two-char key applied to four decoded chars uses key
            // chars 0, 1, 0, 1. An empty key with non-empty text throws ArithmeticException from
            // the modulo.
            public static String xorDecode(String encoded, String key) {
                encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                StringBuilder result = new StringBuilder();
                char[] keyChars = key.toCharArray();
                int keyIndex = intTable[0];
                char[] chars = encoded.toCharArray();
                var length = chars.length;
                int index = intTable[0];

                while (isLessThan(index, length)) {
                    char c = chars[index];
                    result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
                    Bean0.beans[0].length();
                    ++keyIndex;
                    ++index;
                    Bean0.beans[0].length();
                    if (Bean0.beans[1].length() << Bean0.beans[1].length() == 0) {
                        return null;
                    }
                }

                return String.valueOf(result);
            }

            // Each of the three blocks builds one item only when its own enabled flag in
            // HotbarFile is true, so any subset of the items can be turned off.
            public void run() {
                if (intToBoolean(HotbarFile.getConfig().getBoolean(stringTable[intTable[0]]) ? 1 : 0)) {
                    // The amount is intTable[1], and the damage is a config int cast to short, so
                    // values above 32767 wrap to negative. Material.getMaterial returns null when
                    // the name matches no material.
                    var item = new ItemStack(Material.getMaterial(HotbarFile.getConfig().getString(stringTable[intTable[1]])), intTable[1], (short) HotbarFile.getConfig().getInt(stringTable[intTable[2]]));
                    var meta = item.getItemMeta();
                    meta.setDisplayName(CC.translate(HotbarFile.getConfig().getString(stringTable[intTable[3]])));
                    meta.setLore(CC.translate(HotbarFile.getConfig().getStringList(stringTable[intTable[4]])));
                    item.setItemMeta(meta);
                    Bean0.beans[0].length();
                    // The slot index comes from config, and setItem replaces whatever is already
                    // in that slot.
                    player.getInventory().setItem(HotbarFile.getConfig().getInt(stringTable[intTable[5]]), item);
                }

                // The second item reads its six values from slots 6 to 11.
                if (intToBoolean(HotbarFile.getConfig().getBoolean(stringTable[intTable[6]]) ? 1 : 0)) {
                    var item2 = new ItemStack(Material.getMaterial(HotbarFile.getConfig().getString(stringTable[intTable[7]])), intTable[1], (short) HotbarFile.getConfig().getInt(stringTable[intTable[8]]));
                    var meta2 = item2.getItemMeta();
                    meta2.setDisplayName(CC.translate(HotbarFile.getConfig().getString(stringTable[intTable[9]])));
                    meta2.setLore(CC.translate(HotbarFile.getConfig().getStringList(stringTable[intTable[10]])));
                    item2.setItemMeta(meta2);
                    Bean0.beans[0].length();
                    player.getInventory().setItem(HotbarFile.getConfig().getInt(stringTable[intTable[11]]), item2);
                }

                // The third item reads its six values from slots 12 to 17.
                if (intToBoolean(HotbarFile.getConfig().getBoolean(stringTable[intTable[12]]) ? 1 : 0)) {
                    var item3 = new ItemStack(Material.getMaterial(HotbarFile.getConfig().getString(stringTable[intTable[13]])), intTable[1], (short) HotbarFile.getConfig().getInt(stringTable[intTable[14]]));
                    var meta3 = item3.getItemMeta();
                    meta3.setDisplayName(CC.translate(HotbarFile.getConfig().getString(stringTable[intTable[15]])));
                    meta3.setLore(CC.translate(HotbarFile.getConfig().getStringList(stringTable[intTable[16]])));
                    item3.setItemMeta(meta3);
                    Bean0.beans[0].length();
                    player.getInventory().setItem(HotbarFile.getConfig().getInt(stringTable[intTable[17]]), item3);
                }

                // Needs both a ConfigFile flag and a permission whose name is decoded from slot
                // 19; event.getPlayer() is the same player captured above.
                if (intToBoolean(ConfigFile.getConfig().getBoolean(stringTable[intTable[18]]) ? 1 : 0) && intToBoolean(event.getPlayer().hasPermission(stringTable[intTable[19]]) ? 1 : 0)) {
                    String server = ConfigFile.getConfig().getString(stringTable[intTable[20]]);
                    // When this second flag is on, the player is sent to the named server through
                    // BungeeUtils. Otherwise only the console gets a message built from a prefix,
                    // the player's name and a suffix.
                    if (intToBoolean(ConfigFile.getConfig().getBoolean(stringTable[intTable[21]]) ? 1 : 0)) {
                        BungeeUtils.sendToServer(event.getPlayer(), server);
                        Bean0.beans[0].length();
                        if (Bean0.beans[1].length() << (Bean0.beans[1].length() << Bean0.beans[1].length())
                                != Bean0.beans[1].length() << (Bean0.beans[1].length() << Bean0.beans[1].length())) {
                            return;
                        }
                    } else {
                        Bukkit.getConsoleSender().sendMessage(CC.translate(stringTable[intTable[22]] + event.getPlayer().getName() + stringTable[intTable[23]]));
                    }
                }
            }
        }.runTaskLater(TacoHub.getInstance(), 5L);
        Bean0.beans[0].length();
        // Runs at once, before the delayed task has placed any hotbar items.
        player.updateInventory();
        // A null join message means no join broadcast is shown for this player.
        event.setJoinMessage(null);
    }
}
