/*
 * Turns a flight toggle by a non-creative player into a configured jump. The move handler re-arms
 * the allow-flight flag when the block underfoot is not air. The toggle handler then cancels real
 * flight, launches the player along their look direction, and plays a configured sound and effect.
 * The config keys sit in stringConstants, which the static initializer fills once at class load by
 * decoding stored strings. intConstants is built first because it supplies the array's indices and
 * the values the decoders and handlers read.
 */
package me.rendavia.tacohub.listerners.events;

import beans.Bean0;
import beans.Bean1;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.rendavia.tacohub.utils.bukkit.ParticleEffect;
import me.rendavia.tacohub.utils.bukkit.license.TacoLicense;
import me.rendavia.tacohub.utils.files.normal.ConfigFile;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

public class JumpListener implements Listener {
	
    public static int[] intConstants;
    /**
     * Decoded config keys, looked up by the handlers through intConstants indices; a slot is null
     * when its decoder failed.
     */
    public static String[] stringConstants;
    public ParticleEffect.ParticleColorException particleColorException;
    public TacoLicense.LogType logType;

    static {
        // The order matters: initStringConstants sizes and indexes stringConstants with
        // intConstants, and the decoders read it too, so reversing these calls would hit a null
        // array.
        initIntConstants();
        initStringConstants();
    }

	@EventHandler
	public void onPlayerGround(PlayerMoveEvent e) {
		
		Player player = e.getPlayer();
		
		// Creative players are left alone, so their normal flight toggling is not turned into a
		// jump.
		if (player.getGameMode() == GameMode.CREATIVE) return;
		
		// Whenever the block under the feet is anything but air, allow-flight is reset from
		// intConstants[1]. With a nonzero value, a double-tap of jump can raise
		// PlayerToggleFlightEvent again after landing.
		if (player.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() != Material.AIR)
			player.setAllowFlight(intConstants[1] != 0);
	}
	
	@EventHandler
	public void onJump(PlayerToggleFlightEvent e) {
		
		Player player = e.getPlayer();
		
		if (player.getGameMode() == GameMode.CREATIVE) return;
		
		if (ConfigFile.getConfig().getBoolean(stringConstants[intConstants[0]]) && 
			    player.getGameMode() == GameMode.CREATIVE
			) return;

		// Cancelling keeps the toggle from starting real flight. The next lines set flight
		// permission and flying from intConstants[0], so when that is zero the player must touch
		// ground before onPlayerGround re-arms it.
		e.setCancelled(intConstants[1] != 0);
		player.setAllowFlight(intConstants[0] != 0);
		player.setFlying(intConstants[0] != 0);
		// The push is the look direction scaled by a config double; setY then replaces the
		// vertical part with intConstants[1] whatever the pitch.
		player.setVelocity(player.getLocation().getDirection().multiply(
				ConfigFile.getConfig().getDouble(stringConstants[intConstants[1]])).setY(intConstants[1]));

		// The name is uppercased before Sound.valueOf, so lower-case config names work; an unknown
		// name throws after the velocity is already applied.
		player.playSound(player.getLocation(), Sound.valueOf(ConfigFile.getConfig().getString(stringConstants[intConstants[2]]).toUpperCase()), 1.0F, 1.0F);

		// Per Spigot's playEffect signature, the four float products are the x, y and z offsets
		// and the speed, intConstants[5] is the particle count and intConstants[6] the view
		// radius.
		player.getWorld().spigot().playEffect(player.getLocation(), Effect.valueOf(ConfigFile.getConfig().getString(stringConstants[intConstants[3]]).toUpperCase()),
				intConstants[4], intConstants[0], 0.36666667F * 0.54545456F, 1.6136364F * 0.30985916F,
				0.047191013F * 4.2380953F, 0.21647058F * 0.92391306F, intConstants[5], intConstants[6]);
	}

    // Lookup values derived from the lengths of the Bean0 strings
    public static void initIntConstants() {
        intConstants = new int[8];
        intConstants[0] = ((29 << Bean0.beans[1].length()) ^ 17)
                & ((Bean0.beans[1].length() << 5) ^ 11 ^ -Bean0.beans[1].length());
        intConstants[1] = Bean0.beans[1].length();
        intConstants[2] = Bean0.beans[1].length() << Bean0.beans[1].length();
        intConstants[3] = Bean0.beans[4].length();
        intConstants[4] = 13 << Bean0.beans[1].length();
        intConstants[5] = Bean0.beans[4].length() << (Bean0.beans[1].length() << Bean0.beans[1].length());
        intConstants[6] = 387;
        intConstants[7] = Bean0.beans[1].length() << (Bean0.beans[1].length() << Bean0.beans[1].length());
    }
	
    public static void initStringConstants() {
        // The length comes from intConstants[7], and the four slots below use intConstants[0] to
        // [3], so those must stay below it.
        stringConstants = new String[intConstants[7]];
        stringConstants[intConstants[0]] = decryptAes(Bean1.beans[290], Bean1.beans[291]);
        stringConstants[intConstants[1]] = xorDecode(Bean1.beans[292], Bean1.beans[293]);
        stringConstants[intConstants[2]] = decryptAes(Bean1.beans[294], Bean1.beans[295]);
        stringConstants[intConstants[3]] = decryptBlowfish(Bean1.beans[296], Bean1.beans[297]);
    }

    public static String xorDecode(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] inputChars = input.toCharArray();
        int length = inputChars.length;

        for (int i = intConstants[0]; i < length; i++) {
            // Each decoded character is XORed with the key character at keyIndex modulo key
            // length, cycling the key; an empty key makes the modulo throw ArithmeticException.
            output.append((char) (inputChars[i] ^ keyChars[keyIndex % keyChars.length]));
            Bean0.beans[0].length();
            keyIndex++;
            Bean0.beans[0].length();
            // An empty Bean0.beans[4] makes decoding stop with null.
            if (Bean0.beans[4].length() <= 0)
                return null;
        }

        return String.valueOf(output);
    }

    /**
     * The key is the digest of the key string. Any failure is printed and null is returned,
     * leaving a null entry in stringConstants.
     */
    public static String decryptBlowfish(String encryptedBase64, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest
                    .getInstance(Bean0.beans[2])
                    .digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[3]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[3]);
            // The mode passed to init is intConstants[2], the same value decryptAes uses.
            cipher.init(intConstants[2], secretKey);
            byte[] encryptedData = Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedData = cipher.doFinal(encryptedData);
            return new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This works like decryptBlowfish, but the digest and cipher names come from Bean0.beans[5]
     * and [6].
     */
    public static String decryptAes(String encryptedBase64, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest
                    .getInstance(Bean0.beans[5])
                    .digest(key.getBytes(StandardCharsets.UTF_8)), Bean0.beans[6]);
            Cipher cipher = Cipher.getInstance(Bean0.beans[6]);
            cipher.init(intConstants[2], secretKey);
            byte[] encryptedData = Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedData = cipher.doFinal(encryptedData);
            return new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
