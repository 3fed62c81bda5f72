// Stand-in for the Spigot 1.8.8 server, not the server.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
