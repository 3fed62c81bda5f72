// Stand-in for the Spigot 1.8.8 server, not the server.
package standin;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** A player standing in a world, with an item in hand and a set of permissions. */
class StandInPlayer implements Player {
    private final StandInWorld world;
    private final Location location;
    private final ItemStack itemInHand;
    private final Set<String> permissions;

    StandInPlayer(StandInWorld world, Location location, ItemStack itemInHand, String... permissions) {
        this.world = world;
        this.location = location;
        this.itemInHand = itemInHand;
        this.permissions = new HashSet<>(Arrays.asList(permissions));
        world.players.add(this);
    }

    Location getLocation() {
        return location;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    @Override
    public ItemStack getItemInHand() {
        return itemInHand;
    }
}
