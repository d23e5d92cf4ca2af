// Stand-in for the Bukkit 1.8.8 API (org.bukkit.command.CommandMap): only what TacoHub, the other stand-ins and the console host call.
package org.bukkit.command;

public interface CommandMap {
    /** Registers the command under its name, its aliases, and each of them prefixed with "fallbackPrefix:". */
    boolean register(String fallbackPrefix, Command command);

    /** Runs the command that the line's first word names; false when there is none. */
    boolean dispatch(CommandSender sender, String commandLine);

    Command getCommand(String name);
}
