// Stand-in for the Bukkit 1.8.8 API (org.bukkit.plugin.Plugin): only what TacoHub, the other stand-ins and the console host call.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {
    String getName();

    PluginDescriptionFile getDescription();

    File getDataFolder();

    Server getServer();

    boolean isEnabled();

    void onEnable();

    void onDisable();
}
