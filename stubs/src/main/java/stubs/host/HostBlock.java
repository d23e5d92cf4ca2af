// Stand-in for a Bukkit 1.8.8 block (implements org.bukkit.block.Block): a place in the console host's world.
package stubs.host;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/**
 * Holds coordinates only: type reads and writes go through the world, and getRelative adds the
 * face's offsets.
 */
public class HostBlock implements Block {
    private final HostWorld world;
    private final int x;
    private final int y;
    private final int z;

    HostBlock(HostWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Material getType() {
        return world.getType(x, y, z);
    }

    @Override
    public void setType(Material type) {
        world.setType(x, y, z, type);
    }

    @Override
    public Block getRelative(BlockFace face) {
        return new HostBlock(world, x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }
}
