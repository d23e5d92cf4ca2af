// Stand-in for a Bukkit 1.8.8 server's console: loads the plug-in that plugin.yml names, enables it and acts on host lines
// (players, the console, the proxy, time), printing what the plug-in does.
package stubs.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.spigotmc.event.entity.EntityDismountEvent;

import stubs.extras.Extras;

public class ConsoleHost {
    static final String USAGE = "usage: join NAME [PERM,PERM,...] | quit NAME | cmd NAME /command args"
            + " | console /command args | use NAME SLOT | click NAME SLOT [CLICKTYPE [KEY]] | close NAME"
            + " | move NAME X Y Z | block X Y Z MATERIAL | fly NAME | dismount NAME | gamemode NAME MODE"
            + " | proxy SERVER COUNT | tick [N] | show NAME | rank NAME RANK COLOUR PREFIX | peer start [PORT] [LABEL]"
            + " | peer stop | stop";

    private final File dataFolder;
    private final HostServer server;
    private JavaPlugin plugin;

    public ConsoleHost(File dataFolder, PrintStream out) {
        this.dataFolder = dataFolder;
        this.server = new HostServer(out);
    }

    public HostServer getServer() {
        return server;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    /** Reads plugin.yml from the loader, creates its main class, installs the extras and enables the plug-in. */
    public void load(ClassLoader loader) {
        String name = "plugin";
        try {
            URL url = loader.getResource("plugin.yml");
            if (url == null) {
                throw new IllegalArgumentException("plugin.yml not found");
            }
            YamlConfiguration yml = new YamlConfiguration();
            try (InputStream in = url.openStream()) {
                yml.loadFromString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // Only name, version and main go into the description, while Bukkit reads the whole
            // plugin.yml (commands, dependencies, load order and more).
            PluginDescriptionFile description = new PluginDescriptionFile(yml.getString("name"),
                    yml.getString("version"), yml.getString("main"));
            name = description.getName();
            dataFolder.mkdirs();
            plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class)
                    .getDeclaredConstructor().newInstance();
            hook("init", Server.class, PluginDescriptionFile.class, File.class, ClassLoader.class)
                    .invoke(plugin, server, description, dataFolder, loader);
            Extras.install(server);
            // Only onEnable runs through setEnabled(true), and onLoad is never called, unlike a
            // Bukkit server, which calls onLoad on each plug-in before enabling any.
            hook("setEnabled", boolean.class).invoke(plugin, true);
            server.print("[" + name + "] enabled");
        } catch (Throwable ex) {
            server.trace(ex instanceof InvocationTargetException ? ex.getCause() : ex);
            server.print("[" + name + "] not enabled");
        }
    }

    private static Method hook(String name, Class<?>... types) throws NoSuchMethodException {
        Method method = JavaPlugin.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method;
    }

    /** Runs one host line and returns the lines it printed (they are written to out as well). */
    public List<String> run(String line) {
        List<String> previous = server.startCapture();
        try {
            execute(line.trim());
        } catch (LineException ex) {
            server.print(ex.getMessage());
        } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException ex) {
            server.print(USAGE);
        } catch (Throwable ex) {
            server.trace(ex);
        }
        return server.endCapture(previous);
    }

    private void execute(String line) throws Exception {
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        String[] words = line.split(" +");
        String command = words[0].toLowerCase(Locale.ROOT);
        if (Extras.handle(words, server.lineStream())) {
            return;
        }
        switch (command) {
            case "join" -> join(words);
            case "quit" -> quit(player(words, 1));
            case "cmd" -> command(player(words, 1), rest(line, 2));
            case "console" -> server.dispatchCommand(server.getConsoleSender(), stripSlash(rest(line, 1)));
            case "use" -> use(player(words, 1), Integer.parseInt(words[2]));
            case "click" -> click(player(words, 1), words);
            case "close" -> player(words, 1).closeInventory();
            case "move" -> move(player(words, 1), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]));
            case "block" -> block(words);
            case "fly" -> fly(player(words, 1));
            case "dismount" -> dismount(player(words, 1));
            case "gamemode" -> player(words, 1).setGameMode(GameMode.valueOf(words[2].toUpperCase(Locale.ROOT)));
            case "proxy" -> {
                server.getProxy().setCount(words[1], Integer.parseInt(words[2]));
                server.print("proxy: " + words[1] + " has " + words[2] + " players");
            }
            case "tick" -> {
                int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                // A server's scheduler advances by itself about 20 ticks a second, but here time
                // moves only when a tick line runs, N ticks at once (one when N is left out).
                for (int i = 0; i < ticks; i++) {
                    server.getScheduler().tick();
                }
            }
            case "show" -> show(player(words, 1));
            case "stop" -> stop();
            default -> server.print(USAGE);
        }
    }

    /** Disables the plug-in. */
    public void stop() {
        if (plugin != null && plugin.isEnabled()) {
            try {
                hook("setEnabled", boolean.class).invoke(plugin, false);
                server.print("[" + plugin.getName() + "] disabled");
            } catch (InvocationTargetException ex) {
                server.trace(ex.getCause());
            } catch (ReflectiveOperationException ex) {
                server.trace(ex);
            }
        }
    }

    private HostPlayer player(String[] words, int index) {
        HostPlayer player = server.getPlayer(words[index]);
        if (player == null) {
            throw new LineException("no player named " + words[index]);
        }
        return player;
    }

    private static String rest(String line, int wordsToSkip) {
        String[] parts = line.split(" +", wordsToSkip + 1);
        return parts.length > wordsToSkip ? parts[wordsToSkip] : "";
    }

    private static String stripSlash(String commandLine) {
        return commandLine.startsWith("/") ? commandLine.substring(1) : commandLine;
    }

    private void join(String[] words) {
        if (server.getPlayer(words[1]) != null) {
            server.print(words[1] + " is already online");
            return;
        }
        HostPlayer player = server.addPlayer(words[1]);
        if (words.length > 2) {
            player.permissions().addAll(Arrays.asList(words[2].split(",")));
        }
        PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00A7e" + player.getName() + " joined the game");
        server.getPluginManager().callEvent(event);
        if (event.getJoinMessage() != null && !event.getJoinMessage().isEmpty()) {
            server.print("* " + event.getJoinMessage());
        }
    }

    private void quit(HostPlayer player) {
        player.closeInventory();
        if (player.getVehicle() != null) {
            player.getVehicle().eject();
        }
        PlayerQuitEvent event = new PlayerQuitEvent(player, "\u00A7e" + player.getName() + " left the game");
        server.getPluginManager().callEvent(event);
        server.removePlayer(player);
        player.setOnline(false);
        if (event.getQuitMessage() != null && !event.getQuitMessage().isEmpty()) {
            server.print("* " + event.getQuitMessage());
        }
    }

    /** PlayerCommandPreprocessEvent, then the command unless cancelled. */
    private void command(HostPlayer player, String message) {
        if (!message.startsWith("/")) {
            message = "/" + message;
        }
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            server.dispatchCommand(player, event.getMessage().substring(1));
        }
    }

    /** Holds the hotbar slot and right-clicks the air with it. */
    private void use(HostPlayer player, int slot) {
        // The held slot changes without the PlayerItemHeldEvent that a server fires when a player
        // switches hotbar slots.
        player.getInventory().setHeldItemSlot(slot);
        // This fires even for an empty slot, though a 1.8 client sends nothing for a right-click
        // on air with an empty hand, so a server would fire no event then.
        server.getPluginManager().callEvent(
                new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItem(slot)));
    }

    /** A click on raw slot SLOT of the open view; KEY is the hotbar key of a NUMBER_KEY click (default 0). */
    private void click(HostPlayer player, String[] words) {
        HostView view = player.openView();
        if (view == null) {
            return;
        }
        ClickType type = words.length > 3 ? ClickType.valueOf(words[3].toUpperCase(Locale.ROOT)) : ClickType.LEFT;
        int key = type == ClickType.NUMBER_KEY ? (words.length > 4 ? Integer.parseInt(words[4]) : 0) : -1;
        // The event is only fired: no item moves afterwards, whether or not a listener cancels it,
        // unlike a server, which applies an uncancelled click to the inventories.
        server.getPluginManager().callEvent(new InventoryClickEvent(view, Integer.parseInt(words[2]), type, key));
    }

    /** PlayerMoveEvent from the old place to the new (same yaw and pitch); the player moves unless cancelled. */
    private void move(HostPlayer player, double x, double y, double z) {
        Location from = player.getLocation();
        Location to = new Location(from.getWorld(), x, y, z, from.getYaw(), from.getPitch());
        PlayerMoveEvent event = new PlayerMoveEvent(player, from, to);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            player.setLocation(event.getTo());
        }
    }

    private void block(String[] words) {
        Material material = Material.getMaterial(words[4].toUpperCase(Locale.ROOT));
        if (material == null) {
            server.print("no material named " + words[4]);
            return;
        }
        server.getWorld().getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]),
                Integer.parseInt(words[3])).setType(material);
    }

    /** The client asks to fly only when flight is allowed; the player flies unless the event is cancelled. */
    private void fly(HostPlayer player) {
        if (!player.getAllowFlight()) {
            server.print(player.getName() + " may not fly");
            return;
        }
        PlayerToggleFlightEvent event = new PlayerToggleFlightEvent(player, true);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            player.setFlying(true);
        }
    }

    /** EntityDismountEvent, then the ride ends. */
    private void dismount(HostPlayer player) {
        Entity vehicle = player.getVehicle();
        if (vehicle == null) {
            server.print(player.getName() + " rides nothing");
            return;
        }
        server.getPluginManager().callEvent(new EntityDismountEvent(player, vehicle));
        if (player.getVehicle() == vehicle) {
            vehicle.eject();
            server.print(player.getName() + " left " + vehicle);
        }
    }

    private void show(HostPlayer player) {
        String name = player.getName();
        Location at = player.getLocation();
        server.print(name + " at " + at.getWorld().getName() + " " + HostServer.num(at.getX()) + " "
                + HostServer.num(at.getY()) + " " + HostServer.num(at.getZ()) + " " + HostServer.num(at.getYaw()) + " "
                + HostServer.num(at.getPitch()));
        server.print(name + " gamemode " + player.getGameMode() + ", allow-flight " + player.getAllowFlight()
                + ", flying " + player.isFlying() + ", walk-speed " + player.getWalkSpeed() + ", health "
                + player.getHealth() + ", food " + player.getFoodLevel());
        server.print(name + " velocity " + HostServer.num(player.getVelocity().getX()) + ","
                + HostServer.num(player.getVelocity().getY()) + "," + HostServer.num(player.getVelocity().getZ()));
        server.print(name + " vehicle " + (player.getVehicle() == null ? "none" : player.getVehicle()));
        server.print(name + " held slot " + player.getInventory().getHeldItemSlot());
        for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
            if (player.getInventory().getItem(slot) != null) {
                server.print(name + " slot " + slot + " = " + HostServer.describe(player.getInventory().getItem(slot)));
            }
        }
        HostView view = player.openView();
        if (view == null) {
            server.print(name + " open inventory none");
        } else {
            Inventory top = view.getTopInventory();
            server.print(name + " open inventory \"" + top.getTitle() + "\" (" + top.getSize() + " slots)");
            for (int slot = 0; slot < top.getSize(); slot++) {
                if (top.getItem(slot) != null) {
                    server.print(name + " menu slot " + slot + " = " + HostServer.describe(top.getItem(slot)));
                }
            }
        }
        List<String> hidden = new ArrayList<>();
        for (Player other : player.hidden()) {
            hidden.add(other.getName());
        }
        server.print(name + " hidden players " + (hidden.isEmpty() ? "none" : String.join(", ", hidden)));
        for (String extra : Extras.describe(player)) {
            server.print(extra);
        }
    }

    /** java -jar tacohub-stubs-1.0.jar PLUGIN_JAR DATA_FOLDER, then host lines on standard input. */
    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: java -jar tacohub-stubs-1.0.jar PLUGIN_JAR DATA_FOLDER");
            System.exit(2);
        }
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        ConsoleHost host = new ConsoleHost(new File(args[1]), out);
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()},
                ConsoleHost.class.getClassLoader());
        host.load(loader);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            host.run(line);
        }
        host.run("stop");
        out.flush();
        System.exit(0);
    }

    /** A host line that names no such player. */
    private static final class LineException extends RuntimeException {
        LineException(String message) {
            super(message);
        }
    }
}
