package com.zenlafen.barbedwire;

import com.zenlafen.barbedwire.blockdata.BlockData;
import com.zenlafen.barbedwire.commands.BarbedWireCommand;
import com.zenlafen.barbedwire.listeners.BarbedWireListener;
import com.zenlafen.barbedwire.recipes.BarbedWireRecipe;
import com.zenlafen.barbedwire.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point that loads and saves placed barbed wire blocks, and sets up the listener, the
 * command and the recipe.
 */
public class BarbedWire extends JavaPlugin {
	
	private File blockDataFile;
	public boolean debug;

	/**
	 * Maps each recorded barbed wire block to the name of the player who placed it. It is loaded
	 * from blocks.dat on enable and written back on disable.
	 */
	public Map<BlockData, String> blockData = new HashMap<BlockData, String>();
	
	public void onEnable() {
		
		//Set up config and file to save blocks to
		saveDefaultConfig();
		blockDataFile = new File(this.getDataFolder(), "/blocks.dat");
		if (blockDataFile.exists()) {
			blockData = Utils.loadBlockData(blockDataFile.toString(), debug, this.getLogger());			
		} else {
			try {
				blockDataFile.createNewFile();
			} catch (IOException e) {
				this.getLogger().severe(e.getMessage());
				e.printStackTrace();
			}
		}
		
		//Initiate Listeners and commands
		new BarbedWireListener(this);
		this.getCommand("bw").setExecutor(new BarbedWireCommand(this));
		
		//Set up recipe
		this.getServer().addRecipe(new BarbedWireRecipe(this).initRecipe());
		
		
		//Set up debug console messages
		debug = this.getConfig().getBoolean("debug");
		if (debug) {
			this.getLogger().info("Debug is enabled, keep in mind that there will be a lot of messages logged multiple times.");
			this.getLogger().info("Amount of damage caused to player each tick " + getConfig().getInt("damage") + " damage point(s).");
			this.getLogger().info("Ops are " + (getConfig().getBoolean("safeOps") ? "" : "not ") + "safe.");
		}
	}
	
	public void onDisable() {
		//Unregister listeners and clear recipes
		HandlerList.unregisterAll(this);
		this.getServer().clearRecipes();
		
		//Save blocks to file
		if (!blockDataFile.exists()) {
			try {
				blockDataFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				this.getLogger().severe(e.getMessage());
			}
		} else {
			// In both branches the file is recreated empty, so saveBlockData always starts from an
			// empty blocks.dat.
			blockDataFile.delete();
			try {
				blockDataFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				this.getLogger().severe(e.getMessage());
			}
		}
		Utils.saveBlockData(blockDataFile.toString(), debug, blockData, this.getLogger());
	}
}
