// Stand-in for the Spigot 1.8.8 server, not the server.
package org.bukkit;

public enum Effect {
    FIREWORKS_SPARK
}
