// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.Entity): only what TacoHub and the console host call.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    void setVelocity(Vector velocity);

    Vector getVelocity();

    UUID getUniqueId();

    boolean isInsideVehicle();

    Entity getVehicle();

    boolean setPassenger(Entity passenger);

    boolean eject();

    void remove();
}
