// Stand-in for the Bukkit 1.8.8 API (org.bukkit.command.ConsoleCommandSender): only what TacoHub and the console host call.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
