/*
 * Builds an int table and then a string table when the class loads, and answers the command using
 * only those tables. initIntTable fills ints from constant bit expressions and from the lengths of
 * Bean0.beans entries. initStrings then fills strings by passing data and key pairs from Bean0 and
 * Bean1 through xorDecode or one of the three cipher routines. execute reads every permission
 * name, message, argument value, index and return value by looking up ints and strings. Both
 * tables are shared static state, so ints must be complete before strings is built and before any
 * command runs.
 */
package me.rendavia.tacohub.commands;

import beans.Bean0;
import beans.Bean1;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.TacoHub;
import me.rendavia.tacohub.utils.CC;
import me.rendavia.tacohub.utils.bukkit.ParticleEffect;
import me.rendavia.tacohub.utils.bukkit.command.Command;

import org.bukkit.command.CommandSender;

public class TacoHubCommand extends Command {
    public ParticleEffect.ParticleVersionException particleVersionException;
    /**
     * Filled only by initStrings; a slot holds null whenever its cipher routine fails, because
     * those routines return null instead of throwing.
     */
    public static String[] strings;
    /**
     * Every lookup in this class indexes into this array, including the size of strings, cipher
     * modes and execute's return values, so changing one slot shifts behaviour everywhere it is
     * read.
     */
    public static int[] ints;

    /**
     * Each slot is either a pure constant expression or a mix of shifts and xors over lengths of
     * Bean0.beans strings, so editing those strings changes the values here. An index outside the
     * array length set on the first line would throw during static initialisation and leave the
     * class unusable.
     */
    public static void initIntTable() {
        ints = new int[~0x7c2a & 0x2037];
        TacoHubCommand.ints[0x6a00 & 0x1102] = (Bean0.beans[0x611 & 0x943].length() << Bean0.beans[0x2235 & 0x5186].length() ^ Bean0.beans[0x42e & 0x4384].length()) << (Bean0.beans[0x145 & 0x6213].length() << Bean0.beans[0x6503 & 0x18a9].length()) & ((Bean0.beans[~0x7ffe & 0x1527].length() << (~0x57a2 & 0x44df ^ ~0x7787 & 0x30dc) ^ (~0x7cb4 & 0x1cd7 ^ 0x186e & 0x40e9)) << (Bean0.beans[0x3805 & 0x231].length() << Bean0.beans[0x5033 & 0x2c9].length()) ^ -Bean0.beans[0xa1 & 0x1007].length());
        TacoHubCommand.ints[~0x7fee & 0xa3] = Bean0.beans[0x1081 & 0x2013].length();
        TacoHubCommand.ints[0x280a & ~0x2ffd] = Bean0.beans[0x400d & 0x641].length() << Bean0.beans[0x1601 & ~0x7e5e].length();
        TacoHubCommand.ints[0x253 & 0x6023] = Bean0.beans[0xa84 & ~0x7ffb].length();
        TacoHubCommand.ints[4 & 0x5007] = Bean0.beans[0x2749 & 0x807].length() << (Bean0.beans[0x1c85 & 3].length() << Bean0.beans[~0xffe & 0x419].length());
        TacoHubCommand.ints[~0x2ff8 & 0x40d] = 0x4f0 & 0x11ae ^ ~0x5752 & 0x10a5;
        TacoHubCommand.ints[0x5807 & 0x106] = Bean0.beans[0x114c & 0x284].length() << Bean0.beans[0x787 & 0x4051].length();
        TacoHubCommand.ints[~0x6db8 & 0x4127] = (0x1237 & 0x2467) ^ (0x461e & 0x10b8) ^ (0x207f & 0xcbd ^ 0x1ba & 0x4a3b) << Bean0.beans[0x4965 & ~0x6fe1].length();
        TacoHubCommand.ints[0x519 & ~0x65f5] = Bean0.beans[0x2a1 & ~0x23fe].length() << Bean0.beans[0x4005 & 0x2404].length();
        TacoHubCommand.ints[0x311b & ~0x7b76] = 0x153e & ~0x5f01 ^ 0x12b7 & 0x4837;
        TacoHubCommand.ints[~0x70f5 & 0x605f] = (0x1e9f & 0x40bf ^ 0x10ba & ~0x3b65) << Bean0.beans[~0x6fdc & 0x205].length();
        TacoHubCommand.ints[0x4e8b & 0xb] = 0x44b2 & ~0x4c4d ^ 0x39b9 & 0x40fd;
        TacoHubCommand.ints[0x321c & ~0x3732] = Bean0.beans[~0x5f7b & 0xa0e].length() << (Bean0.beans[0xc89 & 0x6005].length() << Bean0.beans[0x105b & 0x6ca5].length());
        TacoHubCommand.ints[0x10d & 0x680f] = 0x581e & ~0x7dc4 ^ 0x61f & ~0x7fe8;
        TacoHubCommand.ints[0x496f & ~0x5f71] = (0x8a & ~0x5438 ^ ~0x5f58 & 0x1885) << Bean0.beans[0x6385 & 0x1041].length();
        TacoHubCommand.ints[0x90f & ~0x7ff0] = (0x4019 & ~0x7166) + (0x929 & 0x3d) - (0x1937 & 0x60b3) + (0x23fe & 0x87d) ^ (0x4bf & 0xb3 ^ 0x10d2 & 0x699a) << (Bean0.beans[0x2957 & 0x429].length() << Bean0.beans[0x2011 & 0x9a9].length());
        TacoHubCommand.ints[0x90 & 0x2050] = Bean0.beans[~0x61fa & 0x4033].length() << (Bean0.beans[0x1805 & 0x265b].length() << (Bean0.beans[3 & ~0x7d36].length() << Bean0.beans[0x4205 & 0x1511].length()));
        TacoHubCommand.ints[0x117 & 0x2019] = 0x18d3 & 0x42df ^ 0x4e6 & 0x20ca;
        TacoHubCommand.ints[0x12 & ~0x7ea8] = (~0x23dc & 0x213 ^ ~0x3ef5 & 0x2c7b) << Bean0.beans[0x4241 & ~0x7ef6].length();
        TacoHubCommand.ints[0x413 & ~0x272c] = 0x64dc & 0x1f4 ^ ~0x7038 & 0x40d7;
        TacoHubCommand.ints[0x35 & 0x28d6] = ((0x50ad & 0x2ad ^ 0x3b7 & 0x10b6) ^ (0x768a & ~0x7f80 ^ 0x592f & ~0x5f7a) << Bean0.beans[~0x73ee & 0x1143].length()) << (Bean0.beans[~0x3d7e & 0x1941].length() << Bean0.beans[0xab1 & 0x4041].length());
    }

    // Decodes the command's string table once, when the class loads.
    public static void initStrings() {
        // The array size is read from ints, so this method fails with a NullPointerException if
        // initIntTable has not run first.
        TacoHubCommand.strings = new String[TacoHubCommand.ints[0x2c34 & ~0x7fe3]];
        // Each slot pairs one decoder with an encoded value and its key. A failed cipher decode
        // stores null and loading continues, but malformed Base64 passed to xorDecode throws and
        // aborts class loading.
        TacoHubCommand.strings[TacoHubCommand.ints[0x6646 & 0x90]] = decryptDes(Bean0.beans[0xbfd & 0x7e7], Bean0.beans[0xfe7 & 0x63fe]);
        TacoHubCommand.strings[TacoHubCommand.ints[~0x2766 & 0x61]] = decryptDes(Bean0.beans[0x33e7 & 0xbef], Bean0.beans[0x3e8 & 0x47ec]);
        TacoHubCommand.strings[TacoHubCommand.ints[0x12c2 & 0x4023]] = xorDecode(Bean0.beans[~0x3816 & 0xbeb], Bean0.beans[0x3ee & ~0x5c15]);
        TacoHubCommand.strings[TacoHubCommand.ints[~0x3dfc & 0x487]] = decryptAes(Bean0.beans[~0x7810 & 0x53fb], Bean0.beans[0x1bfe & 0x3ed]);
        TacoHubCommand.strings[TacoHubCommand.ints[~0x78fb & 0x66]] = decryptBlowfish(Bean0.beans[0x33ed & 0x43ed], Bean0.beans[0xbee & 0x13fe]);
        TacoHubCommand.strings[TacoHubCommand.ints[0x15 & 0x65]] = decryptBlowfish(Bean0.beans[~0x7c10 & 0x43ef], Bean0.beans[0x13f0 & ~0x3806]);
        TacoHubCommand.strings[TacoHubCommand.ints[0x1e & 0x6ae6]] = decryptBlowfish(Bean0.beans[0x53fb & ~0x7c0e], Bean0.beans[0x53fa & 0xbf2]);
        TacoHubCommand.strings[TacoHubCommand.ints[~0x7df8 & 0xc07]] = decryptDes(Bean0.beans[0x33f7 & 0x4bf3], Bean0.beans[0x5bf7 & ~0x780b]);
        TacoHubCommand.strings[TacoHubCommand.ints[0x1208 & 0x539]] = decryptDes(Bean0.beans[0x7f5 & 0xbf5], Bean0.beans[0x3f6 & ~0x5c01]);
        TacoHubCommand.strings[TacoHubCommand.ints[0x500b & ~0x7f52]] = decryptAes(Bean0.beans[~0x3c00 & 0x13f7], Bean0.beans[0x3f8 & 0x23fd]);
        TacoHubCommand.strings[TacoHubCommand.ints[0x308b & 0x5a]] = decryptDes(Bean0.beans[0x3fd & ~0x3406], Bean0.beans[0x7fa & ~0x7c04]);
        TacoHubCommand.strings[TacoHubCommand.ints[0xf & ~0x7f74]] = decryptDes(Bean0.beans[~0x7c04 & 0x23fb], Bean0.beans[0x13fd & 0x63fe]);
        TacoHubCommand.strings[TacoHubCommand.ints[0x2e4c & 0x19c]] = decryptAes(Bean0.beans[~0x7c00 & 0xbfd], Bean0.beans[~0x5c01 & 0x7ff]);
        // From this slot on, the key (and after it the data too) comes from Bean1 rather than
        // Bean0, so both bean tables must be loaded before this class.
        TacoHubCommand.strings[TacoHubCommand.ints[~0x7ef2 & 0x640d]] = xorDecode(Bean0.beans[0xfff & 0x63ff], Bean1.beans[0x7004 & 0x1]);
        TacoHubCommand.strings[TacoHubCommand.ints[0x40e & 0xaf]] = decryptDes(Bean1.beans[0x101 & 0x5063], Bean1.beans[~0x7fbd & 0x410a]);
        TacoHubCommand.strings[TacoHubCommand.ints[0x43df & 0x40f]] = decryptAes(Bean1.beans[0x162b & ~0x7fec], Bean1.beans[0x1244 & ~0x5a6a]);
        TacoHubCommand.strings[TacoHubCommand.ints[0x91 & ~0x2ee5]] = decryptAes(Bean1.beans[0xf75 & 0x85], Bean1.beans[0x26 & 0xe]);
        TacoHubCommand.strings[TacoHubCommand.ints[~0x738e & 0x29f]] = decryptBlowfish(Bean1.beans[0x157 & 0xaf], Bean1.beans[0x858 & 0x660d]);
        TacoHubCommand.strings[TacoHubCommand.ints[0x1412 & ~0x5d4c]] = decryptAes(Bean1.beans[~0x3ef0 & 0x2859], Bean1.beans[0x5a & ~0x5c75]);
        TacoHubCommand.strings[TacoHubCommand.ints[~0x6ee0 & 0x2213]] = decryptBlowfish(Bean1.beans[0x111b & 0x40f], Bean1.beans[~0x7fe3 & 0x240e]);
    }

    static {
        // This order is required because initStrings indexes ints and the cipher routines read
        // their mode and key length from ints.
        TacoHubCommand.initIntTable();
        TacoHubCommand.initStrings();
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // hasPermission's boolean is turned into 1 or 0 and checked again through isNonZero. A
        // sender without the permission skips every branch and reaches the final return without
        // any message.
        if (TacoHubCommand.isNonZero(sender.hasPermission(TacoHubCommand.strings[TacoHubCommand.ints[0x6a5 & ~0x5fff]]) ? 1 : 0)) {
            // With no arguments, exactly eleven table strings are sent in order, each passed
            // through CC.translate.
            if (TacoHubCommand.isZero(args.length)) {
                sender.sendMessage(CC.translate(TacoHubCommand.strings[TacoHubCommand.ints[1 & 0xc9]]));
                sender.sendMessage(CC.translate(TacoHubCommand.strings[TacoHubCommand.ints[~0x366c & 0x102a]]));
                sender.sendMessage(CC.translate(TacoHubCommand.strings[TacoHubCommand.ints[0x4a93 & 0x314f]]));
                sender.sendMessage(CC.translate(TacoHubCommand.strings[TacoHubCommand.ints[0x885 & ~0x7ad3]]));
                sender.sendMessage(CC.translate(TacoHubCommand.strings[TacoHubCommand.ints[~0x7b58 & 0x7245]]));
                sender.sendMessage(CC.translate(TacoHubCommand.strings[TacoHubCommand.ints[~0x3bf1 & 0x3116]]));
                sender.sendMessage(CC.translate(TacoHubCommand.strings[TacoHubCommand.ints[0x7 & 0x662f]]));
                sender.sendMessage(CC.translate(TacoHubCommand.strings[TacoHubCommand.ints[0x4a0d & ~0x6f57]]));
                sender.sendMessage(CC.translate(TacoHubCommand.strings[TacoHubCommand.ints[0x3829 & ~0x7e74]]));
                sender.sendMessage(CC.translate(TacoHubCommand.strings[TacoHubCommand.ints[~0x3ef5 & 0x26f]]));
                sender.sendMessage(CC.translate(TacoHubCommand.strings[TacoHubCommand.ints[0x61cb & 0x1b]]));
                // The result comes from a table slot rather than a literal, so changing that slot
                // changes what the command framework is told.
                return TacoHubCommand.ints[0x10 & ~0x77f1] != 0;
            }
            // Only an argument count equal to this table value is handled. Any other non-zero
            // count sends nothing and falls through to the final return.
            if (TacoHubCommand.intsEqual(args.length, TacoHubCommand.ints[~0x3bfe & 0x103])) {
                // The argument at a table-given index is compared with a table string, ignoring
                // case.
                if (TacoHubCommand.isNonZero(args[TacoHubCommand.ints[0x1a23 & 0x2004]].equalsIgnoreCase(TacoHubCommand.strings[TacoHubCommand.ints[0x6e & 0x600c]]) ? 1 : 0)) {
                    // Calls a no-argument method, named in the string table, on every config file.
                    TacoHub.getInstance().getConfigFiles().forEach(configFile -> {
                        try {
                            // getDeclaredMethod searches only the config's own runtime class, so a
                            // method that exists only on a superclass raises NoSuchMethodException
                            // and that config is skipped without a message.
                            Method configMethod = configFile.getClass().getDeclaredMethod(TacoHubCommand.strings[TacoHubCommand.ints[0x61cf & ~0x6dc0]], new Class[TacoHubCommand.ints[0x80 & 0x46c]]);
                            // Passing true lets the call reach a private or otherwise inaccessible
                            // method. The flag comes from the table.
                            configMethod.setAccessible(TacoHubCommand.ints[0x4041 & 0x281] != 0);
                            // An exception thrown inside the invoked method arrives wrapped in
                            // InvocationTargetException and is handled by the second catch below.
                            configMethod.invoke(configFile, new Object[TacoHubCommand.ints[0x4078 & ~0x70fb]]);
                            Bean0.beans[0x1485 & 0x2b50].length();
                            // The per-file message is a prefix, then the class's simple name with
                            // one table substring replaced and lowercased under Locale.ROOT, then
                            // a suffix. Locale.ROOT keeps the lowercasing independent of the
                            // server's default locale.
                            sender.sendMessage(CC.translate(TacoHubCommand.strings[TacoHubCommand.ints[0x4838 & ~0x4fea]] + configFile.getClass().getSimpleName().replace(TacoHubCommand.strings[TacoHubCommand.ints[0x3111 & 0x4491]], TacoHubCommand.strings[TacoHubCommand.ints[0x25f & ~0x7bed]]).toLowerCase(Locale.ROOT) + TacoHubCommand.strings[TacoHubCommand.ints[~0x7fac & 0x99f]]));
                        }
                        catch (NoSuchMethodException e) {
                            Bean0.beans[0xc28 & 0x11].length();
                            if (-Bean0.beans[0x1894 & 0x2046].length() > 0) {
                                return;
                            }
                            return;
                        }
                        catch (InvocationTargetException | IllegalAccessException ex) {
                            ex.printStackTrace();
                            return;
                        }
                        Bean0.beans[0x4a8 & 0x7814].length();
                        if (Bean0.beans[0x404 & ~0x2e7a].length() >= Bean0.beans[0x461 & 0x15].length()
                                << (Bean0.beans[0x911 & 0x4401].length() << Bean0.beans[0x85 & ~0x7ba6].length())) {
                            return;
                        }
                    });
                    // Sent once after the loop, whether or not any individual config succeeded.
                    sender.sendMessage(CC.translate(TacoHubCommand.strings[TacoHubCommand.ints[0x23fd & ~0x6ff2]]));
                    Bean0.beans[0x10c3 & 0x281c].length();
                    if (Bean0.beans[0x1c0b & ~0x1ebe].length() << Bean0.beans[0x1591 & 0xd].length()
                            != Bean0.beans[0x841 & 0x10f].length() << Bean0.beans[0x301 & 0x3807].length()) {
                        return ((Bean0.beans[0x55 & ~0x6cdc].length() << (0x6b & 0x47eb ^ 0x86f & 0x116c)
                                ^ (~0x6789 & 0x6072) + (~0x5c80 & 0x403c) - (~0x4974 & 0x49ba) + (0x406b & 0x236f))
                                << Bean0.beans[0x48d3 & ~0x6df6].length() & ((Bean0.beans[0x403 & 0x81].length()
                                ^ (0x132c & ~0x3fd9 ^ ~0x7398 & 0x123) << Bean0.beans[0x207 & 0x3019].length())
                                << Bean0.beans[~0x7ace & 9].length() ^ -Bean0.beans[0x1143 & 0x4499].length()) & 1) != 0;
                    }
                } else {
                    // Reached when the argument count matches but the argument text does not.
                    sender.sendMessage(CC.translate(TacoHubCommand.strings[TacoHubCommand.ints[0x151f & 0x208e]]));
                }
            }
        }
        // Shared exit for a sender without permission, an unhandled argument count, and the end of
        // a completed reload.
        return TacoHubCommand.ints[0x491 & 0x901] != 0;
    }

    /**
     * The ternary picks between two constant expressions, so the answer depends only on whether n
     * is non-zero. intsEqual, isZero and isLessThan below follow the same pattern for their own
     * comparisons.
     */
    public static boolean isNonZero(int n) {
        return n != 0 ? (0x4041 & 0x2293) != 0 : (0x2c0a & ~0x3c4e) != 0;
    }

    /**
     * The secret's UTF-8 bytes are hashed with a digest named in Bean0, and the whole digest
     * becomes the key for an algorithm named in Bean0. The input is Base64-decoded, run through
     * the cipher in a mode taken from ints, and the output is read as UTF-8. Any exception, such
     * as bad Base64, an unknown algorithm or a key the cipher rejects, is printed and yields null.
     */
    public static String decryptAes(String encrypted, String secret) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[~0x7fba & 0x985]).digest(secret.getBytes(StandardCharsets.UTF_8)), Bean0.beans[0x4217 & 0x3c06]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0x62e & ~0x17e8]);
            cipher.init(TacoHubCommand.ints[~0x15fc & 0x1102], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean intsEqual(int a, int b) {
        return a == b ? (0x4005 & 0x1021) != 0 : (~0x7beb & 0x2001) != 0;
    }

    public static boolean isZero(int n) {
        return n == 0 ? (~0x1fe6 & 0x781) != 0 : (0x3245 & ~0x3fef) != 0;
    }

    /**
     * Base64-decodes the input, reads the bytes as UTF-8 text, then XORs each char with a key char
     * chosen cyclically. For example, with the key "ab" and a starting keyIndex k, char j uses key
     * position (k+j)%2. An empty key makes the modulo throw ArithmeticException for any non-empty
     * text, and bad Base64 throws IllegalArgumentException, since nothing here is caught.
     */
    public static String xorDecode(String encoded, String key) {
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] cipher = decoded.toCharArray();
        // The starting key offset comes from the table rather than zero, so it shifts which key
        // char pairs with the first character.
        int keyIndex = TacoHubCommand.ints[0x4028 & 0x711];
        final char[] keyChars = key.toCharArray();
        final int i = cipher.length;
        int j = TacoHubCommand.ints[0x1900 & 0x2040];

        // The loop visits each decoded char exactly once, from the table's starting index up to
        // the array length.
        while (TacoHubCommand.isLessThan(j, i)) {
            char c = cipher[j];
            // The modulo wraps keyIndex around the key, so a key shorter than the text is reused
            // from its start.
            final char decryptChar = (char) (c ^ keyChars[keyIndex % keyChars.length]);
            decrypted.append(decryptChar);
            Bean0.beans[~0x4bdb & 0x40c1].length();
            keyIndex++;
            ++j;
            Bean0.beans[0x1382 & ~0x53fb].length();
            if (Bean0.beans[0x610d & 0x263].length() == 0) {
                return null;
            }
        }
        return String.valueOf(decrypted);
    }

    public static boolean isLessThan(int i, int length) {
        return i < length ? (0x6943 & 0x14ad) != 0 : (0x453b & ~0x573b) != 0;
    }

    /**
     * Same steps as decryptAes, but the digest is cut or zero-padded by Arrays.copyOf to a length
     * taken from ints before it becomes the key. It also returns null on any failure.
     */
    public static String decryptDes(String s, String secret) {
        try {
            // Arrays.copyOf cuts the digest to a length read from ints, or pads it with zero bytes
            // if that length is larger. For example, a 32-byte digest copied to length 8 keeps
            // only its first 8 bytes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(Bean0.beans[~0x7bfc & 0x2322]).digest(secret.getBytes(StandardCharsets.UTF_8)), TacoHubCommand.ints[0x4919 & 0xcc]), Bean0.beans[0x2287 & ~0x3e90]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0x2907 & 0x1287]);
            cipher.init(TacoHubCommand.ints[0x6042 & ~0x627d], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as decryptAes, using its own digest, key and cipher names from Bean0. It also
     * returns null on any failure.
     */
    public static String decryptBlowfish(String s, String secret) {
        try {
            // Unlike decryptAes, the digest name, key algorithm, cipher name and mode all come
            // from different table slots, so each routine can be changed independently.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(Bean0.beans[~0x7185 & 0x6002]).digest(secret.getBytes(StandardCharsets.UTF_8)), Bean0.beans[0x7403 & 0x803]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[0x4203 & 0x163]);
            cipher.init(TacoHubCommand.ints[0x86 & 0x2403], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
