// Stand-in for a Bukkit 1.8.8 server (implements org.bukkit.Server): the console host's small working server.
package stubs.host;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** Holds the players, the one world, the scheduler, events, services, the messenger and the proxy; prints to out. */
public class HostServer implements Server {
    private final PrintStream out;
    private final PrintStream lineStream;
    private List<String> capture;
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final Map<String, HostPlayer> players = new LinkedHashMap<>();
    private final HostWorld world = new HostWorld(this, "world");
    private final HostScheduler scheduler = new HostScheduler(this);
    private final HostPluginManager pluginManager = new HostPluginManager(this);
    private final HostServicesManager servicesManager = new HostServicesManager();
    private final HostMessenger messenger = new HostMessenger();
    private final BungeeProxy proxy = new BungeeProxy(this);
    private final ConsoleCommandSender console = new Console();

    public HostServer(PrintStream out) {
        this.out = out;
        this.lineStream = new PrintStream(new LineOutput(), true, StandardCharsets.UTF_8);
        Bukkit.setServer(this);
    }

    /** Prints one line (split at line breaks) to out, and to the capture list while a host line runs. */
    public synchronized void print(String text) {
        for (String line : text.split("\n", -1)) {
            out.println(line);
            if (capture != null) {
                capture.add(line);
            }
        }
    }

    /** Prints the throwable's stack trace, line by line. */
    public void trace(Throwable throwable) {
        throwable.printStackTrace(lineStream);
    }

    /** A stream whose every line goes through print. */
    public PrintStream lineStream() {
        return lineStream;
    }

    synchronized List<String> startCapture() {
        List<String> previous = capture;
        capture = new ArrayList<>();
        return previous;
    }

    synchronized List<String> endCapture(List<String> previous) {
        List<String> lines = capture;
        capture = previous;
        return lines;
    }

    public CommandMap getCommandMap() {
        return commandMap;
    }

    public HostWorld getWorld() {
        return world;
    }

    public HostScheduler getHostScheduler() {
        return scheduler;
    }

    public HostMessenger getHostMessenger() {
        return messenger;
    }

    public BungeeProxy getProxy() {
        return proxy;
    }

    HostPlayer addPlayer(String name) {
        HostPlayer player = new HostPlayer(this, name);
        players.put(name.toLowerCase(Locale.ROOT), player);
        return player;
    }

    void removePlayer(HostPlayer player) {
        players.remove(player.getName().toLowerCase(Locale.ROOT));
    }

    @Override
    public HostPlayer getPlayer(UUID id) {
        for (HostPlayer player : players.values()) {
            if (player.getUniqueId().equals(id)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public HostPlayer getPlayer(String name) {
        // Only an exact name, ignoring case, matches here, where Bukkit's getPlayer(String) also
        // accepts the start of an online player's name.
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(new ArrayList<>(players.values()));
    }

    @Override
    public HostScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public HostPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public HostServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public HostMessenger getMessenger() {
        return messenger;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public World getWorld(String name) {
        // The name must match exactly, case included, where CraftBukkit looks worlds up ignoring
        // case.
        return world.getName().equals(name) ? world : null;
    }

    /** Prints "NAME runs /line" and runs the command; an unknown command gets "Unknown command.". */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        print(sender.getName() + " runs /" + commandLine);
        try {
            if (commandMap.dispatch(sender, commandLine)) {
                return true;
            }
        } catch (Throwable ex) {
            print("Unhandled exception executing command '" + commandLine + "'");
            trace(ex);
            return false;
        }
        // Only this short text is sent, where Spigot sends its configurable unknown-command
        // message.
        sender.sendMessage("Unknown command.");
        return false;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // Bukkit only checks that the size is a multiple of 9; this stub also refuses sizes of
        // zero or below and above 54, and ignores the owner argument, which Bukkit keeps as the
        // inventory's holder.
        if (size % 9 != 0 || size <= 0 || size > 54) {
            throw new IllegalArgumentException("inventory size " + size + " is no multiple of 9");
        }
        return new HostInventory(size, title);
    }

    /** "x" rounded to three decimals, as the host prints numbers. */
    public static String num(double x) {
        return String.valueOf(Math.round(x * 1000) / 1000.0 + 0.0);
    }

    /** MATERIAL:DATA xAMOUNT "name" [lore, lore] (name and lore only when the item has them). */
    public static String describe(ItemStack item) {
        if (item == null) {
            return "empty";
        }
        StringBuilder text = new StringBuilder()
                .append(item.getType()).append(':').append(item.getDurability()).append(" x").append(item.getAmount());
        ItemMeta meta = item.getItemMeta();
        if (meta.hasDisplayName()) {
            text.append(" \"").append(meta.getDisplayName()).append('"');
        }
        if (meta.hasLore()) {
            text.append(' ').append(meta.getLore());
        }
        return text.toString();
    }

    private final class Console implements ConsoleCommandSender {
        @Override
        public void sendMessage(String message) {
            print("CONSOLE <- " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    }

    /** Collects bytes up to each line break and prints the line. */
    private final class LineOutput extends OutputStream {
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        @Override
        public synchronized void write(int b) {
            if (b == '\n') {
                String line = buffer.toString(StandardCharsets.UTF_8);
                buffer.reset();
                print(line.endsWith("\r") ? line.substring(0, line.length() - 1) : line);
            } else {
                buffer.write(b);
            }
        }
    }
}
