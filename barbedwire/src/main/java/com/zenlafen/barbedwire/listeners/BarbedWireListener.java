/*
 * Turns cobwebs placed from items named "Barbed Wire" into tracked barbed wire and hurts players
 * who walk into them. Placing one stores a BlockData key in the plugin's shared blockData map,
 * with the placer's name as the value; breaking the block, or right-clicking it with shears,
 * removes the key. Movement checks the destination block against that map, so each lookup depends
 * on a fresh BlockData built from the same block matching the stored key. The config flags
 * bwIsCustBlock and safeOps decide whether untracked cobwebs and operators are harmed.
 */
package com.zenlafen.barbedwire.listeners;

import com.zenlafen.barbedwire.BarbedWire;
import com.zenlafen.barbedwire.blockdata.BlockData;

import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class BarbedWireListener implements Listener {

	private BarbedWire plugin;
	private Logger log;

	/**
	 * Registering in the constructor means creating one instance is enough to start receiving
	 * events, and a second instance would handle each event twice.
	 */
	public BarbedWireListener(BarbedWire plugin) {
		this.plugin = plugin;
		this.log = this.plugin.getLogger();
		//Register events
		this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onPlayerPlaceCobweb(BlockPlaceEvent e) {
		// The display name is checked for null first because the comparison below calls
		// equalsIgnoreCase on it.
		if (e.getBlockPlaced().getType().equals(Material.WEB) && e.getItemInHand().getItemMeta().getDisplayName() != null) {
			if (plugin.debug) log.info("Barbed Wire was most likely placed.");
			boolean bType = e.getBlockPlaced().getType().equals(Material.WEB), iDName = e.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("barbed wire"), bwIsCustBlock = plugin.getConfig().getBoolean("bwIsCustBlock");
			BlockData bData = new BlockData(e.getBlockPlaced());
			if (bType && iDName) {				
				//If bwIsCustBlock == true, add placed barbed wire to blocks HashMap
				if (bwIsCustBlock && !plugin.blockData.containsKey(bData)) {
					plugin.blockData.put(bData, e.getPlayer().getName());
					if (plugin.debug) {
						log.info(bData.toString());
						log.info(plugin.blockData.containsKey(bData) + "");
					}
				}
			}
		}
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onPlayerDestroyCobweb(BlockBreakEvent e) {
		BlockData bData = new BlockData(e.getBlock());
		if (e.getBlock().getType().equals(Material.WEB) && plugin.blockData.containsKey(bData)) {
			if (plugin.debug) log.info("Barbed Wire was broken and removed from world.");
			plugin.blockData.remove(bData);
		}
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent e) {
		onPlayerInteractCobweb(e.getPlayer(), e.getAction(), e.getItem(), e.getClickedBlock(), e.getBlockFace());
	}
	
	public void onPlayerInteractCobweb(Player p, Action action, ItemStack item, Block clickedBlock, BlockFace clickedFace){
		// Shears in either hand count, and only right-clicks on a block qualify, so clickedBlock
		// is not null when it is used below.
		if ((p.getInventory().getItemInMainHand().getType().equals(Material.SHEARS) || p.getInventory().getItemInOffHand().getType().equals(Material.SHEARS)) && action.equals(Action.RIGHT_CLICK_BLOCK)) {
			BlockData bData = new BlockData(clickedBlock);
			if (clickedBlock.getType().equals(Material.WEB) && plugin.blockData.containsKey(bData)) {
				plugin.getServer().getWorld(p.getWorld().getName()).playSound(clickedBlock.getLocation(), Sound.BLOCK_CLOTH_HIT, 10f, 1f);
			}
			if (plugin.debug) log.info("Barbed Wire was broken and removed from world.");
			// The entry is removed whenever shears are right-clicked on a block, whether or not
			// the sound played.
			plugin.blockData.remove(bData);
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerWalkOnCobweb(PlayerMoveEvent e) {
		Block b = e.getTo().getBlock();
		int dmg = plugin.getConfig().getInt("damage");
		boolean safeOps = plugin.getConfig().getBoolean("safeOps");
		boolean bwIsCustBlock = plugin.getConfig().getBoolean("bwIsCustBlock");
		
		//if block is a cobweb, damage the player and remove some health
		if (b.getType().equals(Material.WEB)) {
			BlockData bData = new BlockData(b);
			if (plugin.debug) {
				log.info(bData.toString());
				log.info(plugin.blockData.containsKey(bData) + "");
			}
			//If bwIsCustBlock is true and cobweb is not barbed wire, do nothing. Otherwise, damage player.
			if (bwIsCustBlock && !plugin.blockData.containsKey(bData)) return;
			Player p = e.getPlayer();
			if (p.isOp() && safeOps) {
				if (plugin.debug) log.info(p.getName() + " was OP and safeOps config option was enabled, thus the player was not damaged.");
			} else {
				if (plugin.debug) log.info(p.getName() + " was damaged " + dmg + " damage point(s).");
				// The amount comes from the damage setting, which is read again on each move; for
				// example, damage 2 removes one heart.
				p.damage(dmg);
			}
		}
	}
}
