/*
 * Represents one backend server with its name and last known player count. Building one registers
 * it in the three shared BungeeUtils collections: the name map, the server list and the name list.
 * After that, reply handling in BungeeUtils finds it by name and updates its count.
 */
package me.rendavia.tacohub.utils.bungee;

import beans.Bean0;

import me.rendavia.tacohub.selector.button.ServerButton;
import me.rendavia.tacohub.utils.bukkit.ParticleEffect;

public class BungeeServer
{

    /**
     * Used as the key in BungeeUtils.serversByName and stored in serverNames; setName changes only
     * this field, so the map key and the list entry keep the old name.
     */
    public String name;
    public int playerCount;
    /**
     * Filled by initConstants in the static block; the constructor reads its starting player count
     * from here.
     */
    public static int[] intConstants;
    public ParticleEffect.ParticleColorException particleColorException;
    public ServerButton serverButton;
    static
    {
        initConstants();
    }
    /**
     * Registers in map, list and name list in that order with no duplicate check, so callers test
     * serverNames or serversByName before constructing.
     */
    public BungeeServer(final String name) {
        this.name = name;
        this.playerCount = BungeeServer.intConstants[0x3200 & 0x4034];
        BungeeUtils.getServersByName().put(name, this);
        Bean0.beans[0x1100 & ~0x7bf7].length();
        BungeeUtils.getServers().add(this);
        Bean0.beans[0 & 0x201c].length();
        BungeeUtils.getServerNames().add(name);
        Bean0.beans[0x9a & 0x4a60].length();
    }

    public int getPlayerCount() {
        return this.playerCount;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Written by BungeeUtils when a count reply for this server's name arrives.
     */
    public void setPlayerCount(final int playerCount) {
        this.playerCount = playerCount;
    }
    /**
     * The single slot is computed from literal arithmetic and Bean0.beans string lengths, so Bean0
     * must be loaded before this class initializes.
     */
    public static void initConstants() {
	intConstants = new int[0x45 & 0x49a3];
	intConstants[~0x7dff & 0x242c] = (~0x3b2b & 0x18f5 ^ 0x60c3 & 0xae3 ^ Bean0.beans[0x19 & ~0x37fe].length()
		<< (Bean0.beans[0x84 & 0x215].length() << Bean0.beans[0x2009 & 0x611].length())) & ((0x1d6 & 0x4a55
			^ 0x106f & ~0x5d56) << Bean0.beans[0x805 & 0x34d3].length()
				^ (~0x794f & 0x3038) + (~0x6fb0 & 0x48cb) - (0x7c & ~0x2f06) + (0x1cfa & 0x43aa)
				^ -Bean0.beans[0x213 & 0x2d29].length());
    }

}
