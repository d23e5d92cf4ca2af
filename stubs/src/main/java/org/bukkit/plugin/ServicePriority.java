// Stand-in for the Bukkit 1.8.8 API (org.bukkit.plugin.ServicePriority): only what the other stand-ins call.
package org.bukkit.plugin;

public enum ServicePriority {
    Lowest, Low, Normal, High, Highest
}
