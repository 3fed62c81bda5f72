// Stand-in for the Spigot 1.8.8 server, not the server.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

/** The block at whole coordinates of a world; its type is whatever the world holds there now. */
class StandInBlock implements Block {
    private final StandInWorld world;
    private final int x;
    private final int y;
    private final int z;

    StandInBlock(StandInWorld world, int x, int y, int z) {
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
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public StandInWorld getWorld() {
        return world;
    }

    /** Sets the block to AIR and records the break; on AIR it does nothing. */
    @Override
    public boolean breakNaturally() {
        Material type = getType();
        if (type == Material.AIR) {
            return false;
        }
        world.setType(x, y, z, Material.AIR);
        world.record("break " + type + " at " + x + " " + y + " " + z);
        return true;
    }
}
