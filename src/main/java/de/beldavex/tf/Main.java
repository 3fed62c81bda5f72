/*
 * Bukkit plugin entry point: on enable, it stores itself statically and registers a block-break
 * event listener.
 */
package de.beldavex.tf;

import de.beldavex.tf.events.BlockBreakListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Stays null until the server calls onEnable.
     */
    public static Main instance;



    @Override
    public void onEnable() {

        instance = this;


        Bukkit.getServer().getPluginManager().registerEvents(new BlockBreakListener(), this);



    }




}
