// Stand-in for the Bukkit 1.8.8 API (org.bukkit.World): only what TacoHub and the console host call.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {
    String getName();

    Block getBlockAt(int x, int y, int z);

    Location getSpawnLocation();

    boolean setSpawnLocation(int x, int y, int z);

    Spigot spigot();

    /** Spigot's additions to the world. */
    class Spigot {
        public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
                float offsetZ, float speed, int particleCount, int radius) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
