// Stand-in for the Bukkit 1.8.8 API (org.bukkit.plugin.ServicesManager): only what TacoHub and the other stand-ins call.
package org.bukkit.plugin;

public interface ServicesManager {
    <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority);

    /** The registration with the highest priority for the service, or null when there is none. */
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
