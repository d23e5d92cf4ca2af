/*
 * Registers custom commands in the server's command map, which is reached by reflectively reading
 * a field of the server object whose name is decoded when the class loads. Each constructor
 * creates the given Command subclass once and wraps it in an anonymous Bukkit command that
 * forwards every execute call to it, with aliases in the second form. The static initializer must
 * fill intTable before stringTable, because the string table's size, indices and cipher mode come
 * from intTable. Both decoders take Base64 input: one runs a keyed cipher, the other applies a
 * repeating XOR key.
 */
package me.rendavia.tacohub.utils.bukkit.command;

import beans.Bean0;
import beans.Bean1;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.TacoHub;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;

public class PluginCommand {

    public PluginCommand(final String name, final Class<? extends Command> command) {
        try {
            // The field is looked up on the server's runtime class, so this works only if that
            // class itself declares a field with the decoded name.
            final Field f = TacoHub.getInstance().getServer().getClass().getDeclaredField(stringTable[0]);
            f.setAccessible(intTable[1] != 0);
            final CommandMap map = (CommandMap) f.get(TacoHub.getInstance().getServer());
            // A single Command instance serves every invocation of the registered command, so any
            // state it holds is shared between senders.
            final Command commandInstance = command.newInstance();
            final org.bukkit.command.Command cmd = new org.bukkit.command.Command(name) {
                public boolean execute(final CommandSender sender, final String cmd, final String[] args) {
                    return commandInstance.execute(sender, cmd, args);
                }
            };
            // Registering under the plugin's name makes that name the fallback prefix for the
            // command.
            map.register(TacoHub.getInstance().getDescription().getName(), cmd);
            Bean0.beans[0].length();
        } catch (NoSuchFieldException | IllegalAccessException | InstantiationException ex) {
            // On failure the trace is printed and the command stays unregistered, and no exception
            // reaches the caller.
            ex.printStackTrace();
            return;
        }
        Bean0.beans[0].length();
        if (Bean0.beans[1].length() << (Bean0.beans[1].length() << Bean0.beans[1].length()) <= Bean0.beans[4].length()) {
            throw null;
        }
    }

    public PluginCommand(final String name, final Class<? extends Command> command, final String... aliases) {
        try {
            // The field name is taken from index intTable[1], the entry filled by xorDecode,
            // rather than from entry 0.
            final Field f = TacoHub.getInstance().getServer().getClass().getDeclaredField(stringTable[intTable[1]]);
            f.setAccessible(intTable[1] != 0);
            final CommandMap map = (CommandMap) f.get(TacoHub.getInstance().getServer());
            final Command commandInstance = command.newInstance();
            final org.bukkit.command.Command cmd = new org.bukkit.command.Command(name) {
                public boolean execute(final CommandSender sender, final String cmd, final String[] args) {
                    return commandInstance.execute(sender, cmd, args);
                }
            }.setAliases(Arrays.asList(aliases));
            map.register(TacoHub.getInstance().getDescription().getName(), cmd);
            Bean0.beans[0].length();
        } catch (NoSuchFieldException | IllegalAccessException | InstantiationException ex) {
            ex.printStackTrace();
            return;
        }
        Bean0.beans[0].length();
        if (Bean0.beans[1].length() <= -Bean0.beans[1].length()) {
            throw null;
        }
    }

    public static String[] stringTable;
    public static int[] intTable;

    public static boolean isLessThan(int left, int right) {
        return left < right ? (0x1051 & ~0x3bfe) != 0 : (~0x7def & 0x65c8) != 0;
    }

    public static String decryptBlowfish(String encoded, String key) {
        try {
            // The cipher key is the digest of the UTF-8 key text, so a key string of any length
            // yields a key of fixed size.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[2]).digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[3]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[3]);
            // intTable[2] is passed as the cipher mode.
            cipher.init(intTable[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            // Any failure, such as bad Base64 or a wrong key, prints the trace and returns null
            // instead of throwing.
            ex.printStackTrace();
            return null;
        }
    }

    public static String xorDecode(String data, String key) {
        // Each decoded character is XORed with the key character at its index modulo the key
        // length; with key "ab", indices 0, 1, 2 use a, b, a. Empty data yields an empty string,
        // while an empty key with non-empty data throws ArithmeticException.
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder t = new StringBuilder();
        final char[] xorKey = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray()) {
            t.append((char) (c ^ xorKey[(keyIndex++ % xorKey.length)]));
            Bean0.beans[0].length();
            Bean0.beans[0].length();
            if (null != null) {
                return null;
            }
        }
        return String.valueOf(t);
    }

    public static void initIntTable() {
        intTable = new int[3];
        intTable[0] = 0;
        intTable[1] = Bean0.beans[1].length();
        // If the string had length 1, entry 1 would be 1 and entry 2 would be 1 << 1 = 2.
        intTable[2] = Bean0.beans[1].length() << Bean0.beans[1].length();
    }

    // Decodes the reflected field names used by the constructors.
    public static void initStringTable() {
        // The array size must exceed intTable[1] for the second assignment to fit, and entry 0 is
        // null if decryption fails.
        stringTable = new String[intTable[2]];
        stringTable[0] = PluginCommand.decryptBlowfish(Bean1.beans[143], Bean1.beans[144]);
        stringTable[intTable[1]] = PluginCommand.xorDecode(Bean1.beans[145], Bean1.beans[146]);
    }
    static {
        // This must run first, because initStringTable and decryptBlowfish both read intTable.
        initIntTable();
        initStringTable();
    }
}
