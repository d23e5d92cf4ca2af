package me.rendavia.tacohub;

import me.rendavia.tacohub.commands.media.TwitterCommand;
import me.rendavia.tacohub.utils.CC;
import me.rendavia.tacohub.utils.bungee.BungeeUtils;

import org.bukkit.scheduler.BukkitRunnable;

public class TacoHub$1 extends BukkitRunnable {
    public TacoHub hub;
    public TwitterCommand twitterCommand;
    public CC colorUtils;

    /**
     * Each run calls the three refresh methods in this fixed order; how often it runs depends on
     * how the task is scheduled.
     */
    public void run() {
        BungeeUtils.refreshGlobalCount();
        BungeeUtils.refreshServerList();
        BungeeUtils.refreshServerCount();
    }

    public TacoHub$1(TacoHub plugin) {
        super();
        this.hub = plugin;
    }
}
