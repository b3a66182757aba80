/*
 * Runs the plugin's lifecycle around a map of tracked blocks. On enable it writes the default
 * config, fills blockData from blocks.dat in the data folder (or creates that file empty), passes
 * itself to the listener, the bw command executor and the recipe builder, reads the debug flag and
 * starts MetricsLite. On disable it unregisters this plugin's listeners, removes its recipe by key
 * and rewrites blocks.dat from blockData. The public blockData map and debug flag are state that
 * other classes read, and onDisable relies on onEnable having set blockDataFile.
 */
package com.zenlafen.barbedwire;

import YOUR.PACKAGE.MetricsLite;

import com.zenlafen.barbedwire.blockdata.BlockData;
import com.zenlafen.barbedwire.commands.BarbedWireCommand;
import com.zenlafen.barbedwire.listeners.BarbedWireListener;
import com.zenlafen.barbedwire.recipes.BarbedWireRecipe;
import com.zenlafen.barbedwire.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.java.JavaPlugin;

public class BarbedWire extends JavaPlugin{

    private File blockDataFile;
    /**
     * Set from the config key "debug" near the end of onEnable; the command executor reads it to
     * decide whether to log give actions.
     */
    public boolean debug;

    /**
     * Keys match by world name and coordinates only, because BlockData.equals ignores the
     * material; onEnable replaces the whole map when blocks.dat exists.
     */
    public Map<BlockData, String> blockData = new HashMap<BlockData, String>();

    /**
     * Enables BarbedWire plugin.
     * Registers commands, events and recipes.
     */
    @Override
    public void onEnable() {
        //Generate Default Config File
        this.saveDefaultConfig();

        //Load Block Data
        blockDataFile = new File(getDataFolder(), "/blocks.dat");
        if(blockDataFile.exists())
            blockData = Utils.loadBlockData(blockDataFile.toString(), debug, this.getLogger());
        else
        {
            // A failed create is only logged; the map stays empty and enabling continues.
            try {
                blockDataFile.createNewFile();
            } catch (IOException e) {
                getLogger().severe(e.getMessage());
                e.printStackTrace();
            }
        }

        //Registering Event Listeners
        new BarbedWireListener(this);

        //Registering Commands
        getCommand("bw").setExecutor(new BarbedWireCommand(this));

        //Registering Recipes
        this.getServer().addRecipe(new BarbedWireRecipe(this).initRecipe());

        //Debug Messages
        debug = getConfig().getBoolean("debug");
        if(debug)
        {
            getLogger().info("Debug is enabled, keep in mind that there will be a lot " +
                    "of messages logged multiple times.");
            getLogger().info("Amount of damage caused to player each tick " + getConfig().getInt("damage") + " damage point(s).");
            getLogger().info("Ops are " + (getConfig().getBoolean("safeOps")?"":"not ") + "safe.");
        }

        //Running Metrics
        try {
            // A metrics IOException only logs a warning, so the plugin stays enabled without
            // metrics.
            MetricsLite metrics = new MetricsLite(this);
            metrics.start();
        } catch (IOException e) {
            getLogger().warning("Metrics failed to save data.");
        }
    }

    /**
     * Disables BarbedWire plugin.
     * Unregisters events and recipes.
     */
    @Override
    public void onDisable() {      
        //Unregister Events
        HandlerList.unregisterAll(this);
       
        // Only the recipe added in onEnable is removed; the server's other recipes stay.
        NamespacedKey recipeKey = new BarbedWireRecipe(this).initRecipe().getKey();
        // Deleting through the iterator rather than the server's list lets the loop keep going
        // while entries are removed.
        Iterator<Recipe> recipes = this.getServer().recipeIterator();
        while(recipes.hasNext())
        {
            Recipe recipe = recipes.next();
            // Recipes that are not Keyed have no key to compare and are kept.
            if(recipe instanceof Keyed && ((Keyed)recipe).getKey().equals(recipeKey))
                recipes.remove();
        }

        // Either branch leaves an empty blocks.dat in place before saving, so the write starts
        // from a blank file; create failures are logged and the save is still attempted.
        if(!blockDataFile.exists())
            try {
                blockDataFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                getLogger().severe(e.getMessage());
            }
        else
        {
            blockDataFile.delete();
            try {
                blockDataFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                getLogger().severe(e.getMessage());
            }
        }

        Utils.saveBlockData(blockDataFile.toString(), debug, blockData, this.getLogger());
    }
}
