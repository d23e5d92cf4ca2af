// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.Player): only what TacoHub, the other stand-ins and the console host call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.plugin.Plugin;

public interface Player extends HumanEntity {
    String getDisplayName();

    void setDisplayName(String name);

    Player getPlayer();

    boolean isOnline();

    int getFoodLevel();

    void setFoodLevel(int value);

    float getWalkSpeed();

    /** Throws IllegalArgumentException outside -1..1. */
    void setWalkSpeed(float value);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    boolean isFlying();

    void setFlying(boolean value);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void updateInventory();

    void hidePlayer(Player player);

    void showPlayer(Player player);

    boolean canSee(Player player);

    /** Throws IllegalArgumentException when the plug-in has not registered the channel as outgoing. */
    void sendPluginMessage(Plugin source, String channel, byte[] message);

    Spigot spigot();

    /** Spigot's additions to the player. */
    class Spigot {
        public void setCollidesWithEntities(boolean collides) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public boolean getCollidesWithEntities() {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
