// Stand-in for the Spigot 1.8.8 API (org.spigotmc.event.entity.EntityDismountEvent): only what TacoHub and the console host call.
package org.spigotmc.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDismountEvent extends Event {
    private final Entity what;
    private final Entity dismounted;

    public EntityDismountEvent(Entity what, Entity dismounted) {
        this.what = what;
        this.dismounted = dismounted;
    }

    /** The rider. */
    public Entity getEntity() {
        return what;
    }

    /** The vehicle. */
    public Entity getDismounted() {
        return dismounted;
    }
}
