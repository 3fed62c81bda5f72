// Stand-in for the Spigot 1.8.8 server, not the server.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {
    Block getBlockAt(Location location);

    void playSound(Location location, Sound sound, float volume, float pitch);

    Spigot spigot();

    class Spigot {
        public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius) {
            throw new UnsupportedOperationException();
        }
    }
}
