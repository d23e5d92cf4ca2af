// Stand-in for the Bukkit 1.8.8 API (org.bukkit.Effect): only what TacoHub, its default files and the console host call.
package org.bukkit;

public enum Effect {
    CLOUD, FLAME, SMOKE
}
