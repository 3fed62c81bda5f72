// Stand-in for the Spigot 1.8.8 server, not the server.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public interface Player {
    World getWorld();

    boolean hasPermission(String name);

    ItemStack getItemInHand();
}
