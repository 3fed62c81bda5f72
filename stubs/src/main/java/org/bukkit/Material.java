// Stand-in for the Spigot 1.8.8 server, not the server.
package org.bukkit;

public enum Material {
    AIR, DIRT, LOG, LOG_2, WOOD_AXE, STONE_AXE, IRON_AXE, GOLD_AXE, DIAMOND_AXE
}
