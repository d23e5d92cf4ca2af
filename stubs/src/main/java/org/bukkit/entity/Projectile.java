// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.Projectile): only what TacoHub and the console host call.
package org.bukkit.entity;

public interface Projectile extends Entity {
}
