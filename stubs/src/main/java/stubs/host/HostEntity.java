// Stand-in for a Bukkit 1.8.8 ender pearl entity (implements org.bukkit.entity.EnderPearl): what a player launches and rides in the console host.
package stubs.host;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class HostEntity implements EnderPearl {
    private final HostServer server;
    private final String type;
    private final UUID uuid = UUID.randomUUID();
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private HostPlayer passenger;
    private boolean removed;

    HostEntity(HostServer server, String type, Location location) {
        this.server = server;
        this.type = type;
        this.location = location.clone();
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location location) {
        // This always succeeds, even with a rider or after remove(), while CraftBukkit 1.8 refuses
        // to teleport an entity that has a passenger or is dead.
        this.location = location.clone();
        return true;
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
        server.print(type + " velocity " + HostServer.num(velocity.getX()) + "," + HostServer.num(velocity.getY())
                + "," + HostServer.num(velocity.getZ()));
    }

    @Override
    public Vector getVelocity() {
        return velocity.clone();
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean isInsideVehicle() {
        return false;
    }

    @Override
    public Entity getVehicle() {
        return null;
    }

    /** Only a player can ride; prints "NAME rides TYPE". */
    @Override
    public boolean setPassenger(Entity entity) {
        // Any entity that is not a player is refused here, while Bukkit lets any entity be a
        // passenger.
        if (removed || !(entity instanceof HostPlayer player)) {
            return false;
        }
        eject();
        passenger = player;
        player.setVehicle(this);
        server.print(player.getName() + " rides " + type);
        return true;
    }

    /** Ends the ride, if any. */
    @Override
    public boolean eject() {
        if (passenger == null) {
            return false;
        }
        passenger.setVehicle(null);
        passenger = null;
        return true;
    }

    /** Ends the ride and removes the entity; prints "TYPE removed". */
    @Override
    public void remove() {
        if (!removed) {
            eject();
            removed = true;
            server.print(type + " removed");
        }
    }

    @Override
    public String toString() {
        return type;
    }
}
