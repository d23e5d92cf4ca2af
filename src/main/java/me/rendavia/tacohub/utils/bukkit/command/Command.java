/*
 * Abstract command body that PluginCommand wraps into a Bukkit command and forwards every
 * execution to.
 */
package me.rendavia.tacohub.utils.bukkit.command;

import org.bukkit.command.CommandSender;

public abstract class Command {

    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
