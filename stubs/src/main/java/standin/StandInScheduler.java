// Stand-in for the Spigot 1.8.8 server, not the server.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

/** Runs each task at the tick it is due: one scheduled with delay d at tick t runs at tick t + d. */
public class StandInScheduler implements BukkitScheduler {
    private long tick;
    private int lastId;
    private final TreeMap<Long, List<Runnable>> due = new TreeMap<>();

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        due.computeIfAbsent(tick + delay, at -> new ArrayList<>()).add(task);
        return ++lastId;
    }

    /** Advances one tick and runs the tasks due by then, those they schedule for it too. */
    public void tick() {
        tick++;
        while (hasPendingTasks() && due.firstKey() <= tick) {
            due.pollFirstEntry().getValue().forEach(Runnable::run);
        }
    }

    /** Runs ticks until no task is pending. */
    public void runPendingTasks() {
        while (hasPendingTasks()) {
            tick();
        }
    }

    public boolean hasPendingTasks() {
        return !due.isEmpty();
    }

    public long getTick() {
        return tick;
    }
}
