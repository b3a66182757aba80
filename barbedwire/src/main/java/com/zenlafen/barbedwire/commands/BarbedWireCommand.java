/*
 * Handles the bw command for players through two subcommands, each limited to ops who also hold
 * its permission: ticket joins the remaining words and posts them through
 * BarbedWireHTTPConnection, reporting success or failure, and give hands out cobwebs renamed
 * "Barbed Wire", either one or a given count. Returning false makes Bukkit show the command's
 * usage, and every handled case, refusals included, returns true.
 */
package com.zenlafen.barbedwire.commands;

import com.zenlafen.barbedwire.BarbedWire;
import com.zenlafen.barbedwire.utils.BarbedWireHTTPConnection;
import com.zenlafen.barbedwire.utils.Utils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BarbedWireCommand implements CommandExecutor {
	
	private BarbedWire plugin;
	private Logger log;

	public BarbedWireCommand(BarbedWire plugin){
		this.plugin = plugin;
		log = this.plugin.getLogger();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, 
			String[] args) {
		
		// Checked before the argument count and the cast below; the console gets a message, and
		// returning true suppresses the usage text.
		if(!(sender instanceof Player))
		{
			sender.sendMessage("You must be a player.");
			return true;
		}
		
		if(args.length < 1)
		{
			sender.sendMessage("Not enough arguments.");
			return true;
		}
		
		Player p = (Player)sender;
		
		if (cmd.getName().equalsIgnoreCase("bw"))
		{
			// With no text after ticket, as in "/bw ticket", this test fails, the give test fails
			// as well, and the usage is shown.
			if(args[0].equalsIgnoreCase("ticket") && args.length > 1)
			{
				// Both checks must pass, so a non-op holding bw.ticket is refused.
				if(p.hasPermission("bw.ticket") && p.isOp())
				{
					if(!args[1].isEmpty())
					{
						try 
						{			
							BarbedWireHTTPConnection bwhttp = new BarbedWireHTTPConnection(new URL("http://tickets.example/projects/barbedwire/index.php"), this.plugin);
	
							String msg = "";
							// Joins the args from index 1 with a trailing space:
							// ["ticket","lag","here"] gives "lag here ".
							for(int i = 1; i < args.length; i++)
							{
								msg += args[i] + " ";
							}
							boolean req = bwhttp.postRequest(msg, p);
							if(req)
								p.sendMessage(Utils.formatMessage("Thank you! The ticket was sent successfully."));
							else
								p.sendMessage(Utils.formatMessage("Sorry, something happened when you " +
										"submitted the ticket. Try again."));
						} 
						catch (MalformedURLException e) {
							log.severe("An internal error happened when submitting the ticket.");
							p.sendMessage(Utils.formatMessage("An internal error happened when submitting the ticket."));
							e.printStackTrace();
						} 
						catch (IOException e) {
							log.severe("An internal error happened when submitting the ticket.");
							p.sendMessage(Utils.formatMessage("An internal error happened when submitting the ticket."));
							e.printStackTrace();
						}
						
						return true;
					}
					else
						return false;
				}
				else
				{
					p.sendMessage(Utils.formatMessage("You don't have permission to do this."));
					return true;
				}
			}
			else if(args[0].equalsIgnoreCase("give"))
			{
				if(p.hasPermission("bw.give") && p.isOp())
				{
					ItemStack web = new ItemStack(Material.WEB);
					ItemMeta webMeta = web.getItemMeta();
					webMeta.setDisplayName("Barbed Wire");
					web.setItemMeta(webMeta);
					// The count applies only with exactly two args where Utils.isInteger accepts
					// the second; "/bw give 5 extra" gives a single item.
					if(args.length == 2 && Utils.isInteger(args[1]))
					{
						web.setAmount(Integer.parseInt(args[1], 10));
						p.getInventory().addItem(web);
						p.sendMessage(Utils.formatMessage("You got some barbed wires. Use them wisely!"));
						if(this.plugin.debug)
							log.info(p.getName() + " got " + Integer.parseInt(args[1]) + " barbed wire(s).");
						return true;
					}
					else
					{
						p.getInventory().addItem(web);
						p.sendMessage(Utils.formatMessage("You got one barbed wire. Use it wisely!"));
						if(this.plugin.debug)
							log.info(p.getName() + " got a barbed wire.");
						
						return true;
					}
				}
				else
				{
					p.sendMessage(Utils.formatMessage("You don't have permission to do this."));
					return true;
				}
			}
			else
			{
				// Any other first argument falls back to the usage text.
				return false;
			}
		}
		return false;
	}
}
