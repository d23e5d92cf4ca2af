// Stand-in for the Bukkit 1.8.8 API (org.bukkit.command.CommandSender): only what TacoHub, the other stand-ins and the console host call.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);

    String getName();
}
