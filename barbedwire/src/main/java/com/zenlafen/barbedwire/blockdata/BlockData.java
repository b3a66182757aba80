/*
 * Serializable record of one block's world name, coordinates and material, used as a map key;
 * equality and hashing use world and coordinates only, and the getters resolve it back to live
 * server objects.
 */
package com.zenlafen.barbedwire.blockdata;

import java.io.Serializable;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

public class BlockData implements Serializable {

	private static final long serialVersionUID = 113573402575L;
	public int x;
	public int y;
	public int z;
	public String world;
	public Material m;
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("World: " + world);
		sb.append(" X: " + x);
		sb.append(" Y: " + y);
		sb.append(" Z: " + z);
		return sb.toString();
	}
	public BlockData(Block b)
	{
		this.x = b.getX();
		this.y = b.getY();
		this.z = b.getZ();
		// world holds the world's name, which getWorld looks up, and equals compares that string,
		// so keys from the same world match.
		this.world = b.getWorld().getName();
		this.m = b.getType();
	}
	
	@Override 
	public int hashCode()
	{
		// Uses the same fields as equals, so equal keys hash alike; x=4, y=0, z=9 gives 0 plus the
		// world hash, as does any block with a zero coordinate.
		return (this.x  * this.y * this.z + this.world.hashCode());
	}
	@Override
	public boolean equals(Object b)
	{
		if(b instanceof BlockData)
		{
			BlockData bd = (BlockData)b;
			if(bd.x == this.x && bd.y == this.y && bd.z == this.z && bd.world.equals(this.world))
				return true;
			else 
				return false;
		}
		else
			return false;
	}
	
	public World getWorld()
	{
		// Bukkit.getWorld returns null when no loaded world has this name, and getBlock and
		// getLocation then throw a NullPointerException.
		return Bukkit.getWorld(this.world);
	}
	public Block getBlock()
	{
		return this.getWorld().getBlockAt(this.x, this.y, this.z);
	}
	public Location getLocation()
	{
		return this.getBlock().getLocation();
	}
}
