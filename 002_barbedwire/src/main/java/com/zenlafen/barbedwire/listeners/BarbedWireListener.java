package com.zenlafen.barbedwire.listeners;

import com.zenlafen.barbedwire.BarbedWire;
import com.zenlafen.barbedwire.blockdata.BlockData;

import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Keeps plugin.blockData in step with placed and broken wires, and damages players moving into
 * webs.
 */
public class BarbedWireListener implements Listener {

	private BarbedWire plugin;
	private Logger log;
	
	public BarbedWireListener(BarbedWire plugin){
		this.plugin = plugin;
		log = this.plugin.getLogger();
		// Registration happens here, so constructing the listener is enough and no reference needs
		// to be kept.
		this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
	}
		
	// EventHandler for placing a barbed wire
	@EventHandler(priority=EventPriority.NORMAL)
	public void onPlayerPlaceCobweb(BlockPlaceEvent e) {

		// The null check guards the equalsIgnoreCase below, so unnamed webs are ignored.
		if(e.getBlockPlaced().getType().equals(Material.WEB) && 
				e.getItemInHand().getItemMeta().getDisplayName() != null)
		{
			if(plugin.debug)
				log.info("Barbed Wire was most likely placed.");
			boolean bType = e.getBlockPlaced().getType().equals(Material.WEB);
			boolean iDName = e.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("barbed wire");
			boolean bwIsCustBlock = this.plugin.getConfig().getBoolean("bwIsCustBlock");
			BlockData bData = new BlockData(e.getBlockPlaced());
			if(bType && iDName)
			{
				// Wires are tracked only when bwIsCustBlock is on. An already tracked position
				// keeps its first owner.
				if(bwIsCustBlock && !this.plugin.blockData.containsKey(bData))
				{
					this.plugin.blockData.put(bData, e.getPlayer().getName());
					if(plugin.debug)
					{
						log.info(bData.toString());
						log.info(""+this.plugin.blockData.containsKey(bData));
					}
				}
			}
		}
	}
	
	// EventHandler for destroying a barbed wire
	@EventHandler(priority=EventPriority.NORMAL)
	public void onPlayerDestroyCobweb(BlockBreakEvent e)
	{
		BlockData bData = new BlockData(e.getBlock());
		// Only web blocks are removed from the map. Breaking any other block at a tracked spot
		// leaves its entry.
		if(e.getBlock().getType().equals(Material.WEB) && 
				this.plugin.blockData.containsKey(bData))
		{
			if(this.plugin.debug)
				log.info("Barbed Wire was broken and removed from world.");
			this.plugin.blockData.remove(bData);
		}
	}
		
	// EventHandler for walking on barbed wires
	@EventHandler(priority=EventPriority.NORMAL)
	public void onPlayerWalkOnCobweb(PlayerMoveEvent e) {
		
		// The destination block is tested, so damage repeats on every move event that ends inside
		// a web.
		Location blockL = e.getTo();
		Block b = blockL.getBlock();
		int dmg = this.plugin.getConfig().getInt("damage");
		boolean safeOps = this.plugin.getConfig().getBoolean("safeOps");
		boolean bwIsCustBlock = this.plugin.getConfig().getBoolean("bwIsCustBlock");
		
		if(b.getType().equals(Material.WEB))
		{
			BlockData bData = new BlockData(b);
			if(this.plugin.debug)
			{
				log.info(bData.toString());
				log.info("" + this.plugin.blockData.containsKey(bData));
			}
			// With bwIsCustBlock off, every web damages, tracked or not.
			if(bwIsCustBlock && !this.plugin.blockData.containsKey(bData))
				return;
			else
			{
				Player p = e.getPlayer();
				// Ops are spared only when safeOps is on.
				if(p.isOp() && safeOps)
				{
					if(this.plugin.debug)
						log.info(p.getName() + " was OP and safeOps config option was enabled, thus the player was not damaged.");	
				}
				else
				{
					if(this.plugin.debug)
						log.info(p.getName() + " was damaged " + dmg + " damage point(s).");

					p.damage(dmg);
				}
			}
		}
	}
}
