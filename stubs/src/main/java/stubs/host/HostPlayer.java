// Stand-in for a Bukkit 1.8.8 player (implements org.bukkit.entity.Player): the console host's player, printing what the plug-in does to it.
package stubs.host;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class HostPlayer implements Player {
    private final HostServer server;
    private final String name;
    private final UUID uuid;
    private final Set<String> permissions = new LinkedHashSet<>();
    private final HostPlayerInventory inventory;
    private final Set<Player> hidden = new LinkedHashSet<>();
    private final Player.Spigot spigot = new Player.Spigot() {
        @Override
        public void setCollidesWithEntities(boolean collides) {
            collidesWithEntities = collides;
            server.print(name + " collides " + collides);
        }

        @Override
        public boolean getCollidesWithEntities() {
            return collidesWithEntities;
        }
    };
    private String displayName;
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private int foodLevel = 20;
    private float walkSpeed = 0.2f;
    private boolean allowFlight;
    private boolean flying;
    private boolean collidesWithEntities = true;
    private Vector velocity = new Vector(0, 0, 0);
    private Entity vehicle;
    private HostView openView;
    private boolean online = true;

    HostPlayer(HostServer server, String name) {
        this.server = server;
        this.name = name;
        this.displayName = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.inventory = new HostPlayerInventory(this);
        this.location = server.getWorld().getSpawnLocation();
    }

    HostServer server() {
        return server;
    }

    Set<String> permissions() {
        return permissions;
    }

    Set<Player> hidden() {
        return hidden;
    }

    HostView openView() {
        return openView;
    }

    void setLocation(Location location) {
        this.location = location.clone();
    }

    void setVehicle(Entity vehicle) {
        this.vehicle = vehicle;
    }

    void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public void sendMessage(String message) {
        server.print(name + " <- " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission) || permissions.contains("*");
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public Player getPlayer() {
        return this;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    private Location getEyeLocation() {
        return location.clone().add(0, 1.62, 0);
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location to) {
        location = to.clone();
        server.print(name + " teleported to " + (to.getWorld() == null ? "null" : to.getWorld().getName()) + " "
                + HostServer.num(to.getX()) + " " + HostServer.num(to.getY()) + " " + HostServer.num(to.getZ()) + " "
                + HostServer.num(to.getYaw()) + " " + HostServer.num(to.getPitch()));
        return true;
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
        server.print(name + " velocity " + HostServer.num(velocity.getX()) + "," + HostServer.num(velocity.getY())
                + "," + HostServer.num(velocity.getZ()));
    }

    @Override
    public Vector getVelocity() {
        return velocity.clone();
    }

    @Override
    public boolean isInsideVehicle() {
        return vehicle != null;
    }

    @Override
    public Entity getVehicle() {
        return vehicle;
    }

    @Override
    public boolean setPassenger(Entity passenger) {
        // In this stub the passenger is ignored and false is returned, where CraftBukkit mounts
        // the entity and returns true.
        return false;
    }

    @Override
    public boolean eject() {
        return false;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Cannot remove a player");
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        // The upper bound here is fixed at 20, where Bukkit checks against the player's maximum
        // health.
        if (health < 0 || health > 20) {
            throw new IllegalArgumentException("health " + health + " is outside 0 to 20");
        }
        this.health = health;
        server.print(name + " health " + health);
    }

    @Override
    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int value) {
        foodLevel = value;
        server.print(name + " food " + value);
    }

    @Override
    public float getWalkSpeed() {
        return walkSpeed;
    }

    @Override
    public void setWalkSpeed(float value) {
        if (value < -1 || value > 1) {
            throw new IllegalArgumentException("walk speed " + value + " is outside -1 to 1");
        }
        walkSpeed = value;
        server.print(name + " walk-speed " + value);
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    /** Turning flight off also ends flying. */
    @Override
    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        server.print(name + " allow-flight " + flight);
        if (!flight && flying) {
            setFlying(false);
        }
    }

    @Override
    public boolean isFlying() {
        return flying;
    }

    @Override
    public void setFlying(boolean value) {
        if (value && !allowFlight) {
            throw new IllegalArgumentException("flying needs allow-flight");
        }
        flying = value;
        server.print(name + " flying " + value);
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        // No PlayerGameModeChangeEvent is fired here, unlike CraftBukkit, where cancelling that
        // event keeps the old mode.
        gameMode = mode;
        server.print(name + " gamemode " + mode);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // The location argument is ignored here, where Bukkit plays the sound for this player at
        // that location.
        server.print(name + " sound " + sound + " " + volume + " " + pitch);
    }

    @Override
    public HostPlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    /**
     * The body is empty in this stub, where CraftBukkit resends the player's whole inventory to
     * the client.
     */
    @Override
    public void updateInventory() {
    }

    /** Opens the inventory (closing the one open first) and prints its title, size and items. */
    @Override
    public InventoryView openInventory(Inventory top) {
        // No InventoryOpenEvent is fired before opening, unlike CraftBukkit, where cancelling that
        // event leaves the inventory unopened.
        if (openView != null) {
            closeInventory();
        }
        openView = new HostView(this, top);
        server.print(name + " opened \"" + top.getTitle() + "\" (" + top.getSize() + " slots)");
        for (int slot = 0; slot < top.getSize(); slot++) {
            if (top.getItem(slot) != null) {
                server.print(name + " menu slot " + slot + " = " + HostServer.describe(top.getItem(slot)));
            }
        }
        return openView;
    }

    /** The open view, or the player's own crafting view when nothing is open. */
    @Override
    public InventoryView getOpenInventory() {
        return openView != null ? openView : new HostView(this, new HostInventory(5, "Crafting"));
    }

    /** Fires InventoryCloseEvent for the open inventory, if any, and closes it. */
    @Override
    public void closeInventory() {
        if (openView == null) {
            return;
        }
        HostView view = openView;
        server.getPluginManager().callEvent(new InventoryCloseEvent(view));
        if (openView == view) {
            openView = null;
            server.print(name + " closed inventory");
        }
    }

    /** Only EnderPearl projectiles: spawned at the eye location, moving as the player looks. */
    @Override
    public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
        if (!projectile.isAssignableFrom(HostEntity.class)) {
            throw new IllegalArgumentException("Cannot launch " + projectile.getSimpleName());
        }
        HostEntity entity = new HostEntity(server, "ENDER_PEARL", getEyeLocation());
        server.print(name + " launched ENDER_PEARL");
        return projectile.cast(entity);
    }

    @Override
    public void hidePlayer(Player player) {
        if (player != this) {
            hidden.add(player);
            server.print(name + " hides " + player.getName());
        }
    }

    @Override
    public void showPlayer(Player player) {
        if (player != this) {
            hidden.remove(player);
            server.print(name + " shows " + player.getName());
        }
    }

    @Override
    public boolean canSee(Player player) {
        return !hidden.contains(player);
    }

    /** Hands the message to the proxy; the channel must be registered as outgoing for the plug-in. */
    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!server.getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Plugin " + source.getName()
                    + " tried to send a plugin message on an unregistered channel '" + channel + "'");
        }
        server.getProxy().receive(this, channel, message);
    }

    @Override
    public Player.Spigot spigot() {
        return spigot;
    }

    @Override
    public String toString() {
        return "HostPlayer{name=" + name + "}";
    }
}
