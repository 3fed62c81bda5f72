// Stand-in for the Spigot 1.8.8 server, not the server.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;

/** A world that holds block types by whole coordinates, AIR where nothing was set. */
public class StandInWorld implements World {
    private final StandInServer server;
    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    final List<StandInPlayer> players = new ArrayList<>();

    /** Sends an effect to the players within its radius, as a server would, and records how many they were. */
    private final Spigot spigot = new Spigot() {
        @Override
        public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius) {
            int seenBy = 0;
            for (StandInPlayer player : players) {
                Location at = player.getLocation();
                double dx = at.getX() - location.getX(), dy = at.getY() - location.getY(), dz = at.getZ() - location.getZ();
                if (dx * dx + dy * dy + dz * dz <= (double) radius * radius) {
                    seenBy++;
                }
            }
            // Only a line is recorded, and no particles reach anyone, while a server would send
            // them to the players it counts.
            record("effect " + effect + " x" + particleCount + " at " + where(location) + " seen by " + seenBy);
        }
    };

    StandInWorld(StandInServer server) {
        this.server = server;
    }

    public Material getType(int x, int y, int z) {
        return blocks.getOrDefault(Arrays.asList(x, y, z), Material.AIR);
    }

    public void setType(int x, int y, int z, Material type) {
        blocks.put(Arrays.asList(x, y, z), type);
    }

    void record(String what) {
        server.record(what);
    }

    @Override
    public Block getBlockAt(Location location) {
        return new StandInBlock(this, location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // No player hears anything; the sound is only recorded, and volume and pitch are ignored.
        record("sound " + sound + " at " + where(location));
    }

    @Override
    public Spigot spigot() {
        return spigot;
    }

    private static String where(Location location) {
        return location.getX() + " " + location.getY() + " " + location.getZ();
    }
}
