// Stand-in for Portal's join command (`joinqueue <name>`), which TacoHub dispatches as the player to queue them
// with Portal (me.joeleoli.portal.shared.queue.Queue). stubs.extras.Extras registers it.
package stubs.extras;

import me.joeleoli.portal.shared.queue.Queue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class JoinQueueCommand extends Command {

    public JoinQueueCommand() {
        super("joinqueue");
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only players can join a queue.");
            return true;
        }
        if (args.length < 1) {
            sender.sendMessage("Usage: /joinqueue <name>");
            return true;
        }
        Queue queue = Queue.join(args[0], ((Player) sender).getUniqueId());
        sender.sendMessage("Joined the queue for " + queue.getName() + ".");
        return true;
    }
}
