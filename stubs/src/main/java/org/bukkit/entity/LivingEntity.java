// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.LivingEntity): only what TacoHub and the console host call.
package org.bukkit.entity;

public interface LivingEntity extends Entity {
    double getHealth();

    /** Throws IllegalArgumentException outside 0..20. */
    void setHealth(double health);

    <T extends Projectile> T launchProjectile(Class<? extends T> projectile);
}
