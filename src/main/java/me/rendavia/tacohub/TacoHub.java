/*
 * Starts the hub plug-in. onEnable stores the instance that getInstance returns, then loads
 * fourteen YAML files into configFiles. It registers eleven listener classes through Handler and
 * three commands through PluginCommand, and opens the BungeeCord plug-in channel in both
 * directions. It then schedules RefreshTask and the tab handler at a 20-tick interval. The queue
 * manager, the Vault chat provider and the verified hooked servers are set last, so they stay null
 * or empty until onEnable reaches them. getPermissionCore builds a new core on every call from
 * config.yml's permissions.type.
 */
package me.rendavia.tacohub;

import io.github.nosequel.tab.shared.TabHandler;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import me.rendavia.tacohub.commands.TacoHubCommand;
import me.rendavia.tacohub.commands.builder.BuilderCommand;
import me.rendavia.tacohub.commands.media.TwitterCommand;
import me.rendavia.tacohub.commands.spawn.SetSpawnCommand;
import me.rendavia.tacohub.hooker.Hooker;
import me.rendavia.tacohub.listerners.events.EnderButtListener;
import me.rendavia.tacohub.listerners.events.HidePlayersListener;
import me.rendavia.tacohub.listerners.events.JumpListener;
import me.rendavia.tacohub.listerners.events.LaunchPadListener;
import me.rendavia.tacohub.listerners.events.ProtectionListener;
import me.rendavia.tacohub.listerners.events.RocketListener;
import me.rendavia.tacohub.listerners.player.JoinPlayerListener;
import me.rendavia.tacohub.listerners.player.RegisterListeners;
import me.rendavia.tacohub.permissions.PermissionCore;
import me.rendavia.tacohub.permissions.type.AquaCorePermissionCore;
import me.rendavia.tacohub.permissions.type.HestiaPermissionCore;
import me.rendavia.tacohub.permissions.type.MizuPermissionCore;
import me.rendavia.tacohub.permissions.type.TrainingPermissionCore;
import me.rendavia.tacohub.permissions.type.ZoomPermissionCore;
import me.rendavia.tacohub.permissions.type.ZootPermissionCore;
import me.rendavia.tacohub.provider.TablistProvider;
import me.rendavia.tacohub.selector.listeners.HubListener;
import me.rendavia.tacohub.selector.listeners.SelectorListener;
import me.rendavia.tacohub.utils.CC;
import me.rendavia.tacohub.utils.bukkit.Handler;
import me.rendavia.tacohub.utils.bukkit.command.PluginCommand;
import me.rendavia.tacohub.utils.bukkit.menu.MenuListener;
import me.rendavia.tacohub.utils.bungee.BungeeUtils;
import me.rendavia.tacohub.utils.files.cosmetics.ArmorFile;
import me.rendavia.tacohub.utils.files.cosmetics.CosmeticsMenuFile;
import me.rendavia.tacohub.utils.files.cosmetics.HatsFile;
import me.rendavia.tacohub.utils.files.cosmetics.PetsFile;
import me.rendavia.tacohub.utils.files.cosmetics.TrialsFile;
import me.rendavia.tacohub.utils.files.features.HookerFile;
import me.rendavia.tacohub.utils.files.features.HotbarFile;
import me.rendavia.tacohub.utils.files.features.ScoreboardFile;
import me.rendavia.tacohub.utils.files.features.TablistFile;
import me.rendavia.tacohub.utils.files.menus.HubSelectorFile;
import me.rendavia.tacohub.utils.files.menus.ServerSelectorFile;
import me.rendavia.tacohub.utils.files.menus.SubSelectorFile;
import me.rendavia.tacohub.utils.files.normal.ConfigFile;
import me.rendavia.tacohub.utils.files.normal.MessagesFile;
import me.rendavia.tacohub.utils.queue.QueueManager;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The plug-in's start: writes the default files, registers the listeners and commands, opens the proxy channel and
 * starts the timers.
 */
public class TacoHub extends JavaPlugin {

    /**
     * Vault chat provider, looked up at the end of onEnable; it is static, so other classes read
     * it without going through the instance.
     */
    public static Chat chat;
    /**
     * Assigned as the first step of onEnable, so every step after it can reach the plug-in through
     * getInstance.
     */
    public static TacoHub instance;

    /**
     * The list comes from Arrays.asList, so it has a fixed size: its elements can be read and
     * replaced by index, but it cannot grow or shrink.
     */
    public List<YamlConfiguration> configFiles;
    /**
     * Stays null until onEnable creates it, after the listeners, commands, channels and timers are
     * set up.
     */
    public QueueManager queueManager;

    /**
     * Returns null until onEnable has run.
     */
    public static TacoHub getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Comes before every other step so that getInstance is already non-null while the
        // listeners, commands and tasks below are created.
        instance = this;
        // The order here is the order in which /tacohub reload reports the files.
        configFiles = Arrays.asList(ConfigFile.getConfig(), MessagesFile.getConfig(), HotbarFile.getConfig(),
                ScoreboardFile.getConfig(), TablistFile.getConfig(), HookerFile.getConfig(),
                ServerSelectorFile.getConfig(), SubSelectorFile.getConfig(), HubSelectorFile.getConfig(),
                CosmeticsMenuFile.getConfig(), ArmorFile.getConfig(), HatsFile.getConfig(), PetsFile.getConfig(),
                TrialsFile.getConfig());

        // Eleven listener classes, one Handler each; MenuListener is among them, which lets clicks
        // in the selector menus reach their buttons.
        new Handler(RegisterListeners.class);
        new Handler(JoinPlayerListener.class);
        new Handler(SelectorListener.class);
        new Handler(HubListener.class);
        new Handler(EnderButtListener.class);
        new Handler(JumpListener.class);
        new Handler(LaunchPadListener.class);
        new Handler(RocketListener.class);
        new Handler(ProtectionListener.class);
        new Handler(HidePlayersListener.class);
        new Handler(MenuListener.class);

        // Each command name is paired with the class that handles it; the tests reread every file
        // with /tacohub reload through the first one.
        new PluginCommand("tacohub", TacoHubCommand.class);
        new PluginCommand("setspawn", SetSpawnCommand.class);
        new PluginCommand("build", BuilderCommand.class);

        // The outgoing registration lets the plug-in send BungeeCord messages, such as the Connect
        // message that JoinTest expects; the incoming one hands the proxy's replies to a new
        // BungeeUtils.
        getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
        getServer().getMessenger().registerIncomingPluginChannel(this, "BungeeCord", new BungeeUtils());
        // The first run comes after 20 ticks and later runs every 20 ticks; at Bukkit's nominal 20
        // ticks per second that is once a second.
        new RefreshTask(this).runTaskTimer(this, 20L, 20L);
        // The tab list is driven by TablistProvider with a 20-tick interval.
        new TabHandler(new TablistProvider(), this, 20L);

        queueManager = new QueueManager();
        // Takes the provider of Vault's Chat service registration and keeps it in the static
        // field.
        chat = getServer().getServicesManager().getRegistration(Chat.class).getProvider();
        // Every key directly under servers in hooker.yml starts out verified; getKeys(false) reads
        // only top-level keys, so for a section servers.uhc.* only uhc is added.
        Hooker.getVerified().addAll(HookerFile.getConfig().getConfigurationSection("servers").getKeys(false));
    }

    /**
     * Delegates to Bukkit's collection of online players.
     */
    public Collection<? extends Player> getOnlinePlayers() {
        return Bukkit.getOnlinePlayers();
    }

    /**
     * Returns the list built in onEnable, in the order the files are listed there.
     */
    public List<YamlConfiguration> getConfigFiles() {
        return configFiles;
    }

    public QueueManager getQueueManager() {
        return queueManager;
    }

    /**
     * The core that config.yml names; like the queue support, it is read again on every call, so a reload applies.
     */
    public PermissionCore getPermissionCore() {
        // Lower-cases with the root locale, so AquaCore or ZOOT match whatever the server's
        // default locale is; any other value returns null.
        switch (ConfigFile.getConfig().getString("permissions.type").toLowerCase(Locale.ROOT)) {
            case "aquacore": return new AquaCorePermissionCore();
            case "hestia": return new HestiaPermissionCore();
            case "mizu": return new MizuPermissionCore();
            case "training": return new TrainingPermissionCore();
            case "zoom": return new ZoomPermissionCore();
            case "zoot": return new ZootPermissionCore();
            default: return null;
        }
    }

    /**
     * Asks the proxy for the player counts and the server list; onEnable runs it every second.
     */
    public static class RefreshTask extends BukkitRunnable {
        /**
         * Set by the constructor; run does not read it.
         */
        public TacoHub hub;
        public TwitterCommand twitterCommand;
        public CC colorUtils;

        /**
         * Each run calls the three refresh methods in this fixed order; how often it runs depends on
         * how the task is scheduled.
         */
        public void run() {
            // Each call is a static BungeeUtils request, so a run needs no field of the task.
            BungeeUtils.refreshGlobalCount();
            BungeeUtils.refreshServerList();
            BungeeUtils.refreshServerCount();
        }

        /**
         * Stores only the plug-in; scheduling is left to the caller, as onEnable does with
         * runTaskTimer.
         */
        public RefreshTask(TacoHub plugin) {
            super();
            this.hub = plugin;
        }
    }
}
