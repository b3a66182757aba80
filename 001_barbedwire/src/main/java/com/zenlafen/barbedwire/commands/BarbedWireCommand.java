package com.zenlafen.barbedwire.commands;

import com.zenlafen.barbedwire.BarbedWire;
import com.zenlafen.barbedwire.utils.Utils;

import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Handles /bw give [amount]. Only "give" is recognised; anything else returns false so Bukkit
 * shows the command usage.
 */
public class BarbedWireCommand implements CommandExecutor {
	
	private BarbedWire plugin;
	private Logger log;
	
	public BarbedWireCommand (BarbedWire plugin) {
		this.plugin = plugin;
		this.log = this.plugin.getLogger();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("You must be a player.");
			return true;
		}
		
		if (args.length < 1) {
			sender.sendMessage("Not enough arguments.");
			return true;
		}
		
		Player p = (Player) sender;
		
		if (cmd.getName().equalsIgnoreCase("bw")) {
			if (args[0].equalsIgnoreCase("give")) {
				// Both the bw.give permission and op status are required; either alone is refused.
				if (p.hasPermission("bw.give") && p.isOp()) {
					ItemStack web = new ItemStack(Material.WEB);
					ItemMeta webMeta = web.getItemMeta();
					// This display name is what the listener matches, ignoring case, to tell
					// barbed wire from a plain cobweb.
					webMeta.setDisplayName("Barbed Wire");
					web.setItemMeta(webMeta);
					// Exactly two arguments with a valid integer set the stack size, so "/bw give
					// 5" gives 5. Any other form gives one item.
					if (args.length == 2 && Utils.isInteger(args[1])) {
						web.setAmount(Integer.parseInt(args[1], 10));
						p.getInventory().addItem(web);
						p.sendMessage(Utils.formatMessage("You got some barbed wires. Use them wisely!"));
						if (plugin.debug) log.info(p.getName() + " got " + Integer.parseInt(args[1]) + " barbed wire(s).");
					} else {
						p.getInventory().addItem(web);
						p.sendMessage(Utils.formatMessage("You got one barbed wire. Use it wisely!"));
						if (plugin.debug) log.info(p.getName() + " got a barbed wire.");						
					}
				} else {
					p.sendMessage(Utils.formatMessage("You don't have permission to do this."));
				}
				return true;		
			}
		}
		return false;
	}

}
