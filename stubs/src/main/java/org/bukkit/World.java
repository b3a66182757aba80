// Stand-in for a Bukkit world: blocks that start as air, kept in a file across restarts.
package org.bukkit;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z));
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("sound " + sound + " at " + name + " " + location.x + " " + location.y + " " + location.z);
	}

	/** Reads back the blocks that save wrote, one "x y z MATERIAL" a line. */
	public void load(Path file) throws IOException {
		if (Files.exists(file))
			for (String line : Files.readAllLines(file)) {
				String[] words = line.split(" ");
				getBlockAt(Integer.parseInt(words[0]), Integer.parseInt(words[1]), Integer.parseInt(words[2])).setType(Material.valueOf(words[3]));
			}
	}

	public void save(Path file) throws IOException {
		StringBuilder lines = new StringBuilder();
		for (Block block : blocks.values())
			if (block.getType() != Material.AIR)
				lines.append(block.getX() + " " + block.getY() + " " + block.getZ() + " " + block.getType() + "\n");
		Files.writeString(file, lines);
	}
}
