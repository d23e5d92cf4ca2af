// Stand-in for the Bukkit 1.8.8 API (org.bukkit.configuration.InvalidConfigurationException): only what TacoHub and the console host call.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String msg) {
        super(msg);
    }

    public InvalidConfigurationException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
