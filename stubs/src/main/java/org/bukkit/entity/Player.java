// Stand-in for a Bukkit player: op flag, permissions, health and a hotbar.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

	private final boolean op;
	private final World world;
	private final PlayerInventory inventory = new PlayerInventory();
	private double health = 20;
	/** Permissions given by name; an op holds every permission. */
	public final Set<String> permissions = new HashSet<>();

	public Player(String name, boolean op, World world) {
		super(name);
		this.op = op;
		this.world = world;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String name) {
		return op || permissions.contains(name);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void damage(double amount) {
		health -= amount;
		System.out.println(getName() + " takes " + amount + " damage, health " + health);
	}

	public World getWorld() {
		return world;
	}
}
