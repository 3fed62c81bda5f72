// Stand-in for the Spigot 1.8.8 server, not the server.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    Material getType();

    Location getLocation();

    World getWorld();

    boolean breakNaturally();
}
