// Stand-in for the Bukkit 1.8.8 API (org.bukkit.Sound): only what TacoHub, its default files and the console host call.
package org.bukkit;

public enum Sound {
    ENDERMAN_TELEPORT, FIREWORK_LAUNCH, BAT_TAKEOFF, EXPLODE, LEVEL_UP, CLICK
}
