// Stand-in for the Bukkit 1.8.8 API (org.bukkit.GameMode): only what TacoHub and the console host call.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
