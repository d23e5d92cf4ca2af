/*
 * Launches a player who stands in a configured block type: when a config flag is on, the move
 * handler pushes them forward and up and plays a configured sound. The flag, material and sound
 * keys live in stringConstants. They are decoded once at class load after intConstants is built,
 * because the decoders read their indices, key length and cipher mode from it.
 */
package me.rendavia.tacohub.listerners.events;

import beans.Bean0;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.permissions.type.ZootPermissionCore;
import me.rendavia.tacohub.utils.bukkit.ParticleEffect;
import me.rendavia.tacohub.utils.files.normal.ConfigFile;
import me.rendavia.tacohub.utils.queue.Queues;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class LaunchPadListener implements Listener{
	
    public static String[] stringConstants;
    public static int[] intConstants;
    public Queues queues;
    public ParticleEffect.ParticleColor particleColor;
    public ZootPermissionCore zootPermissionCore;

    static {
        // intConstants must exist first, since initStringConstants and every decoder index into
        // it.
        initIntConstants();
        initStringConstants();
    }
	
	@EventHandler
	public void onLaunchEvent(PlayerMoveEvent e) {
		
		Player player = e.getPlayer();
		
		// The block checked is the one at the player's feet. It is compared with Material.valueOf
		// of the config string as stored, without uppercasing, so the name must match the enum
		// exactly.
		if (ConfigFile.getConfig().getBoolean(stringConstants[intConstants[0]]) 
				&& player.getLocation().getBlock().getType() == Material.valueOf(ConfigFile.getConfig().getString(stringConstants[intConstants[1]]))) {
				
			// The multiplier works out to 2.0, so the horizontal push is twice the look direction,
			// and Y is then fixed at 1.0.
			Vector vector = player.getLocation().getDirection().multiply(0.851063829787234 * 2.35).setY(1.0D);
					
			player.setVelocity(vector);
			player.playSound(player.getLocation(), Sound.valueOf(ConfigFile.getConfig().getString(stringConstants[intConstants[2]])), 2.0F, 2.0F);
		}
	}

    // Lookup values derived from the lengths of the Bean0 strings
    public static void initIntConstants() {
        intConstants = new int[5];
        // Any value ANDed with its own bitwise complement is zero, so intConstants[0] is always 0
        // and xorDecode starts at the first character and key position.
        intConstants[0] = Bean0.beans[1].length() << Bean0.beans[1].length()
                & (Bean0.beans[1].length() << Bean0.beans[1].length() ^ ~0);
        intConstants[1] = Bean0.beans[1].length();
        intConstants[2] = Bean0.beans[1].length() << Bean0.beans[1].length();
        intConstants[3] = Bean0.beans[4].length();
        intConstants[4] = Bean0.beans[1].length() << Bean0.beans[4].length();
    }
	
    public static void initStringConstants() {
        // Sized by intConstants[3]; slots 0, intConstants[1] and intConstants[2] are filled below.
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[0]] = xorDecode(Bean0.beans[361], Bean0.beans[362]);
        stringConstants[intConstants[1]] = decryptDes(Bean0.beans[363], Bean0.beans[364]);
        stringConstants[intConstants[2]] = decryptBlowfish(Bean0.beans[365], Bean0.beans[366]);
    }

    public static String decryptDes(String encryptedBase64, String key) {
        try {
        	// Arrays.copyOf cuts the digest of the key, or pads it with zeros, to intConstants[4]
        	// bytes before it becomes key material for the cipher named by Bean0.beans[7].
        	SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest
        			.getInstance(Bean0.beans[2]).digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]), Bean0.beans[7]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[7]);
            cipher.init(intConstants[2], secretKey);
            byte[] encryptedData = Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedData = cipher.doFinal(encryptedData);
            return new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public static String decryptBlowfish(String encryptedBase64, String key) {
        try {
        	SecretKeySpec secretKey = new SecretKeySpec(MessageDigest
        			.getInstance(Bean0.beans[2]).digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[3]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[3]);
            cipher.init(intConstants[2], secretKey);
            byte[] encryptedData = Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedData = cipher.doFinal(encryptedData);
            return new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public static String xorDecode(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] inputChars = input.toCharArray();
        int length = inputChars.length;

        for (int i = intConstants[0]; i < length; i++) {
            // Key characters cycle by keyIndex modulo key length; an empty key throws
            // ArithmeticException.
            output.append((char) (inputChars[i] ^ keyChars[keyIndex % keyChars.length]));
            Bean0.beans[0].length();
            keyIndex++;
            Bean0.beans[0].length();
            // This compares a value with itself, so it is never true and the loop never returns
            // null.
            if (Bean0.beans[1].length() << Bean0.beans[1].length()
                    > Bean0.beans[1].length() << Bean0.beans[1].length()) return null;
        }

        return String.valueOf(output);
    }

}
