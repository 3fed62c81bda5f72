// Stand-in for the Spigot 1.8.8 server, not the server.
package standin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * An in-memory server with one world. Its start loads the plug-in, lets a player break the bottom
 * block of a column and prints what happened.
 */
public class StandInServer implements Server {
    /** The column stands at x 10, z -3, from y 64 up. */
    public static final int X = 10;
    public static final int Y = 64;
    public static final int Z = -3;

    /** What the world did, each line starting with its tick. */
    public final List<String> records = new ArrayList<>();
    private final StandInScheduler scheduler = new StandInScheduler();
    private final StandInPluginManager pluginManager = new StandInPluginManager();
    public final StandInWorld world = new StandInWorld(this);

    public StandInServer() {
        Bukkit.setServer(this);
    }

    @Override
    public StandInPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public StandInScheduler getScheduler() {
        return scheduler;
    }

    void record(String what) {
        records.add("tick " + scheduler.getTick() + ": " + what);
    }

    /**
     * Reads plugin.yml from the class path (its plain {@code key: value} lines), creates the class
     * that its main names and enables it.
     */
    public Plugin loadPlugin() throws Exception {
        Properties description = new Properties();
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description.load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    /**
     * Sets the column from the bottom up, then fires the break of its bottom block by a player at
     * (12, 64, -3) holding item, with the permissions given.
     */
    public BlockBreakEvent breakColumn(Material item, Material[] column, String... permissions) {
        for (int i = 0; i < column.length; i++) {
            world.setType(X, Y + i, Z, column[i]);
        }
        StandInPlayer player = new StandInPlayer(world, new Location(world, 12, Y, Z), new ItemStack(item), permissions);
        BlockBreakEvent event = new BlockBreakEvent(world.getBlockAt(new Location(world, X, Y, Z)), player);
        pluginManager.callEvent(event);
        return event;
    }

    /** Usage: StandInServer ITEM PERMISSION BLOCK..., with - as the PERMISSION for none. */
    public static void main(String[] args) throws Exception {
        Material item = Material.valueOf(args[0]);
        Material[] column = new Material[args.length - 2];
        for (int i = 0; i < column.length; i++) {
            column[i] = Material.valueOf(args[i + 2]);
        }
        StandInServer server = new StandInServer();
        server.loadPlugin();
        BlockBreakEvent event = server.breakColumn(item, column, args[1].equals("-") ? new String[0] : new String[] {args[1]});
        if (!event.isCancelled()) {
            event.getBlock().breakNaturally();
        }
        server.scheduler.runPendingTasks();
        server.records.forEach(System.out::println);
        System.out.println("cancelled: " + event.isCancelled());
        for (int i = 0; i < column.length; i++) {
            System.out.println((Y + i) + " " + server.world.getType(X, Y + i, Z));
        }
    }
}
