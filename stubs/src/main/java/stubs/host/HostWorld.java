// Stand-in for a Bukkit 1.8.8 world (implements org.bukkit.World): the console host's one world of blocks by integer coordinates.
package stubs.host;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

public class HostWorld implements World {
    private final HostServer server;
    private final String name;
    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    private Location spawn;
    private final World.Spigot spigot = new World.Spigot() {
        @Override
        public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
                float offsetZ, float speed, int particleCount, int radius) {
            server.print("effect " + effect + " at " + HostServer.num(location.getX()) + " "
                    + HostServer.num(location.getY()) + " " + HostServer.num(location.getZ()) + " id=" + id + " data="
                    + data + " count=" + particleCount + " radius=" + radius);
        }
    };

    /** Spawn at 0.5 64 0.5 standing on a stone block. */
    HostWorld(HostServer server, String name) {
        this.server = server;
        this.name = name;
        this.spawn = new Location(this, 0.5, 64, 0.5);
        setType(0, 63, 0, Material.STONE);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new HostBlock(this, x, y, z);
    }

    Material getType(int x, int y, int z) {
        return blocks.getOrDefault(List.of(x, y, z), Material.AIR);
    }

    void setType(int x, int y, int z, Material type) {
        if (type == Material.AIR) {
            blocks.remove(List.of(x, y, z));
        } else {
            blocks.put(List.of(x, y, z), type);
        }
    }

    @Override
    public Location getSpawnLocation() {
        return spawn.clone();
    }

    /** Prints "world spawn set to X Y Z". */
    @Override
    public boolean setSpawnLocation(int x, int y, int z) {
        // No SpawnChangeEvent is fired here, unlike CraftBukkit, which fires one after moving the
        // spawn.
        spawn = new Location(this, x, y, z);
        server.print(name + " spawn set to " + x + " " + y + " " + z);
        return true;
    }

    @Override
    public World.Spigot spigot() {
        return spigot;
    }
}
