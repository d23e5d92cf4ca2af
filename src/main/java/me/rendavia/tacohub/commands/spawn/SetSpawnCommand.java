/*
 * Handles a player command that moves the current world's spawn to the player's block position and
 * saves the exact position in the plugin config. All permission text, messages and config keys
 * come from the static strings array. The static initializer fills that array when the class
 * loads, decoding Bean0.beans entries through the four decode helpers at slot indices read from
 * intPool. intPool is built first because both the size of strings and every slot index depend on
 * it, and class loading finishes before execute can be called.
 */
package me.rendavia.tacohub.commands.spawn;

import beans.Bean0;

import io.github.nosequel.tab.shared.entry.TabEntry;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.utils.CC;
import me.rendavia.tacohub.utils.bukkit.Handler;
import me.rendavia.tacohub.utils.bukkit.command.Command;
import me.rendavia.tacohub.utils.files.normal.ConfigFile;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Command entry point: execute reads the shared static strings and intPool arrays and does nothing
 * else with instance state.
 */
public class SetSpawnCommand extends Command {

    public TabEntry tabEntry;
    public Handler handler;

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Console and other non-player senders get no message; the method returns at once because
        // the command needs a player's world and location.
        if (!(sender instanceof Player)) {
            return intPool[~0x7f5a & 2] != 0;
        }
        Player player = (Player) sender;

        // The permission node is a decoded entry of strings, so a failed decode at class load
        // leaves null here instead of a real node.
        if (!player.hasPermission(SetSpawnCommand.strings[intPool[0x4ca8 & ~0x6ffb]])) {
            player.sendMessage(CC.translate(SetSpawnCommand.strings[intPool[~0x5e8e & 0x400f]]));
            Bean0.beans[0xa28 & 0x11d0].length();
            if (Bean0.beans[0x14a4 & 0x1d].length() == 0) {
                return ((0x89a & 0x529b ^ 0x2887 & 0xd5) << Bean0.beans[0x4445 & ~0x5f5e].length()
                        & ((0x28e8 & 0x117e ^ 0x1ff & 0x1677) << Bean0.beans[0xaf7 & 0x1101].length() ^ ~0 & ~0) & 1)
                        != 0;
            }
            return intPool[~0x7f5a & 2] != 0;
        }
        // The world is taken from the player, so the spawn always changes in the world the sender
        // stands in and no other.
        World world = player.getWorld();
        Location location = player.getLocation();
        // The world spawn takes whole block coordinates, and Y is raised by an offset from
        // intPool. The config entries below keep the unrounded doubles plus yaw and pitch, which
        // this call cannot hold.
        world.setSpawnLocation(location.getBlockX(), location.getBlockY() + intPool[~0x6ffe & 0x4181], location.getBlockZ());
        Bean0.beans[~0x7bef & 0x10a5].length();
        FileConfiguration config = ConfigFile.getConfig();
        // Each key is a decoded entry of strings. The world name is stored so the location can be
        // rebuilt in the right world.
        config.set(SetSpawnCommand.strings[intPool[~0x6cfd & 0x4442]], location.getWorld().getName());
        config.set(SetSpawnCommand.strings[intPool[~0x2df4 & 0x2127]], location.getX());
        config.set(SetSpawnCommand.strings[intPool[0x2204 & ~0x3eb8]], location.getY());
        config.set(SetSpawnCommand.strings[intPool[0x21b7 & ~0x7bf2]], location.getZ());
        config.set(SetSpawnCommand.strings[intPool[~0x7b99 & 0xb1e]], location.getYaw());
        config.set(SetSpawnCommand.strings[intPool[~0x3df8 & 0x3107]], location.getPitch());
        // A boolean flag derived from an intPool entry is stored under its own key beside the
        // coordinates.
        config.set(SetSpawnCommand.strings[intPool[0x818 & ~0x7f13]], intPool[1 & 0x2e27] != 0);
        // Save runs only after every set call, so the file gets the full position at once. The
        // reload then reads the saved file back.
        ConfigFile.getConfig().save();
        ConfigFile.getConfig().reload();
        // The confirmation is sent only after the config is saved.
        player.sendMessage(CC.translate(SetSpawnCommand.strings[intPool[0x400d & ~0x77e6]]));
        return intPool[~0x7f5a & 2] != 0;
    }

    // === Decrypts a Base64 payload with a key taken from the digest of the passphrase ===
    public static String decryptBlowfish(String encryptedB64, String key) {
        // Any failure in digest, key, cipher or Base64 steps is caught here. The stack trace is
        // printed and null is returned, so callers must accept a null result.
        try {
            MessageDigest digest = MessageDigest.getInstance(Bean0.beans[~0x7bfd & 0x31a7]);
            // The passphrase is hashed as UTF-8, so the key length equals the digest length.
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, Bean0.beans[0x3113 & ~0x757c]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0x2003 & 0x4b]);
            // The cipher mode is read from intPool, so intPool must be filled before any decode
            // helper runs.
            cipher.init(intPool[0x813 & ~0xdf9], secretKey);
            byte[] decoded = cipher.doFinal(Base64.getDecoder().decode(encryptedB64.getBytes(StandardCharsets.UTF_8)));
            return new String(decoded, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // === Decrypts a Base64 payload with a key cut from the digest of the passphrase ===
    public static String decryptDes(String base64, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance(Bean0.beans[0x503 & ~0x7db1]);
            byte[] hashBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            // Arrays.copyOf cuts the digest to the length held in intPool. If that length were
            // longer than the digest, the extra bytes would be zero.
            byte[] truncated = Arrays.copyOf(hashBytes, intPool[0x51d8 & 0x2009]);
            SecretKeySpec secretKey = new SecretKeySpec(truncated, Bean0.beans[~0x73f8 & 0x2117]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0x8f & 0x1c67]);
            cipher.init(intPool[0x442 & 0x1137], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // === Decrypts a Base64 payload with the full digest of the passphrase as key ===
    public static String decryptAes(String base64, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance(Bean0.beans[~0x1432 & 0x37]);
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, Bean0.beans[~0x7758 & 0x16]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[~0x3779 & 0x156e]);
            // Unlike decryptDes, the whole digest is used as key bytes, so the cipher must accept
            // a key of that digest's length or init throws and null is returned.
            cipher.init(intPool[0x2006 & 0x52a2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // === Decodes Base64, then XORs each char with the repeating key ===
    public static String xorDecode(String base64, String key) {
        // The Base64 bytes are read as UTF-8 text before XOR, so the XOR works on chars, not raw
        // bytes. Malformed UTF-8 becomes replacement chars rather than an error.
        base64 = new String(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        // An empty key makes the modulo below divide by zero and throw, and this method catches
        // nothing.
        char[] keyChars = key.toCharArray();
        int keyIndex = intPool[0x600 & ~0x2ef9];

        char[] chars = base64.toCharArray();
        int length = chars.length;

        for (int index = intPool[~0x4bbb & 0x330]; isLessThan(index, length); ++index) {
            char c = chars[index];
            // The key repeats through keyIndex modulo its length: with a three-char key, keyIndex
            // 0, 1, 2, 3 picks key chars 0, 1, 2, 0.
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            Bean0.beans[0xa & 0x20a4].length();
            ++keyIndex;
            Bean0.beans[0xa0 & 0x104].length();

            if (Bean0.beans[0x1111 & ~0x1bba].length()
                    << (Bean0.beans[0x10c5 & 0x4e11].length() << Bean0.beans[0x509 & 0x3285].length()) < 0) {
                return null;
            }
        }

        return String.valueOf(sb);
    }


    // === Comparison helpers ===
    public static boolean equalsZero(int i) {
        return i == 0 ? (~0x78b6 & 0x40a3) != 0 : (0x2812 & ~0x3b3f) != 0;
    }

    /**
     * Each branch returns the value of a constant mask expression, and the loop in xorDecode
     * relies on the a < b branch to keep iterating.
     */
    public static boolean isLessThan(int a, int b) {
        return a < b ? (1 & 0x70a1) != 0 : (0xa1 & 0x504) != 0;
    }


    static {
        // Order matters here: initStrings sizes and indexes its array through intPool, so running
        // it first would fail on a null array.
        initIntPool();
        initStrings();
    }

    public static void initIntPool() {
        // Most entries below are built from lengths of Bean0.beans strings, so Bean0 must be
        // loaded before this class and its content fixes these values.
        intPool = new int[0x30cf & 0x21b];
        intPool[~0x6dfe & 0x84] = Bean0.beans[0x1034 & ~0x75ba].length() << (Bean0.beans[0x1041 & 0x2515].length() << (Bean0.beans[0x4b21 & 0x91].length() << Bean0.beans[~0x676e & 0x621].length())) & (Bean0.beans[0xf05 & 0x40dc].length() << (Bean0.beans[~0x5daa & 0x4c81].length() << (Bean0.beans[~0x7f7e & 0x1125].length() << Bean0.beans[0xc1 & ~0x4ee4].length())) ^ ~0 & ~0);
        intPool[0x4011 & ~0x59fc] = Bean0.beans[0x105 & ~0x574c].length();
        intPool[0x4202 & 0x2992] = Bean0.beans[~0x7e96 & 5].length() << Bean0.beans[~0x79ee & 0x410f].length();
        intPool[0x100b & ~0x7f68] = Bean0.beans[0x215 & 0x164].length();
        intPool[~0x7cfa & 0x3826] = Bean0.beans[~0x7ffe & 0x2a01].length() << (Bean0.beans[0x413 & ~0x773e].length() << Bean0.beans[0x5013 & 0x2325].length());
        intPool[~0x5f38 & 0x1705] = ~0x37d0 & 0x16af ^ 0x83b & ~0x2fd1;
        intPool[0x38c6 & ~0x7ce1] = Bean0.beans[0x461c & 0x1806].length() << Bean0.beans[0x19 & 0x801].length();
        intPool[0x501f & 0xd07] = (0x7c72 & 0x32) + (~0x5796 & 0x4269) - (0xc44 & 0xc7) + (0xea & 0x42a) ^ (0x7363 & 0x463 ^ 0x1262 & 0x920) << Bean0.beans[~0x6bba & 0x4803].length();
        intPool[0xe8a & ~0x7fb6] = Bean0.beans[~0x59ec & 0x48a5].length() << Bean0.beans[0x700c & ~0x7cf8].length();
        intPool[0x4199 & 0x320b] = 0x147b & 0x405b ^ ~0x7405 & 0x4452;
        intPool[~0x7535 & 0x243a] = (0x247f & 0x7d ^ 0x462 & 0xb26 ^ (0x12d7 & 0x2812 ^ ~0x4e40 & 0x463f) << Bean0.beans[5 & ~0x5e6e].length()) << Bean0.beans[0x4411 & ~0x5fd6].length();
    }

    public static void initStrings() {
        // The array size and every slot index come from intPool, so changing an intPool entry
        // moves or drops a decoded string.
        strings = new String[intPool[0x1b & ~0x7bf1]];
        // Each slot is decoded once at class load. A failed decode leaves null in its slot,
        // and that null later reaches sendMessage, hasPermission or config.set.
        strings[intPool[0x29 & 0x3604]] = decryptDes(Bean0.beans[0x41cd & 0x2ccd], Bean0.beans[0x60de & ~0x6d30]);
        strings[intPool[0x10f & 0x5601]] = decryptDes(Bean0.beans[0x27ff & 0xcf], Bean0.beans[0x40d0 & 0xbd3]);
        strings[intPool[0x17 & 0x540a]] = xorDecode(Bean0.beans[~0x7e2a & 0x22f1], Bean0.beans[0x40d2 & 0x36f2]);
        strings[intPool[0x4523 & 0x21f]] = decryptDes(Bean0.beans[0x6cd7 & ~0x6d04], Bean0.beans[0xdc & 0x3ef4]);
        strings[intPool[0x4314 & 0x344c]] = decryptDes(Bean0.beans[0x20d5 & 0xbd5], Bean0.beans[0x4fd7 & 0x10d6]);
        strings[intPool[0x207 & 5]] = xorDecode(Bean0.beans[0x5d7 & 0x48d7], Bean0.beans[0x20d8 & 0x40db]);
        strings[intPool[~0x3ae8 & 0x2a46]] = decryptAes(Bean0.beans[0x5df & ~0x6d26], Bean0.beans[0x20da & 0x4db]);
        strings[intPool[0x4187 & 0x183f]] = decryptAes(Bean0.beans[~0x5604 & 0x44df], Bean0.beans[0x40dc & 0x18fc]);
        strings[intPool[0x709 & ~0x5fa7]] = decryptDes(Bean0.beans[~0x5622 & 0x2fd], Bean0.beans[~0xe21 & 0x8ff]);
        strings[intPool[~0x7dd6 & 0x700b]] = decryptBlowfish(Bean0.beans[0x2eff & 0xdf], Bean0.beans[~0x7f11 & 0x1ce1]);
    }


    /**
     * These fields have no initializer, so the static block's assignments stand. Adding one, such
     * as = null, would run after the static block and wipe both arrays.
     */
    public static int[] intPool;
    public static String[] strings;

}
