// Stand-in for a Bukkit game server, not a game: it loads the plugin jars in plugins/, enables
// them, plays the console lines that the README lists from standard input until "stop" or the
// end of input, then disables the plugins.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {

	private final File folder;
	private final Server server = new Server();
	private final World world = server.getWorld("world");
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, CommandSender> senders = new HashMap<>(Map.of("console", new CommandSender("console")));

	public StandInServer(File folder) throws IOException {
		this.folder = folder;
		world.load(new File(folder, "world.txt").toPath());
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars)
			server.enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");)
			try {
				server.line(line);
			} catch (Exception e) {
				System.out.println("Cannot do '" + line + "': " + e);
			}
		server.stop();
	}

	public JavaPlugin enable(ClassLoader loader) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(server, folder, loader);
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public void stop() throws IOException {
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
		plugins.clear();
		world.save(new File(folder, "world.txt").toPath());
	}

	public void line(String line) throws Exception {
		String[] words = line.split(" ");
		if (words[0].equals("join")) {
			senders.put(words[1], new Player(words[1], words.length > 2 && words[2].equals("op"), world));
			return;
		}
		CommandSender sender = senders.get(words[0]);
		if (sender == null || words.length < 2)
			throw new IllegalArgumentException("no such player, or nothing to do");
		if (words[1].startsWith("/")) {
			String label = words[1].substring(1);
			for (JavaPlugin plugin : plugins)
				if (plugin.getCommand(label) != null) {
					plugin.getCommand(label).execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
					return;
				}
			sender.sendMessage("Unknown command.");
			return;
		}
		Player player = (Player) sender;
		PlayerInventory inventory = player.getInventory();
		ItemStack hand = inventory.getItemInMainHand();
		switch (words[1]) {
		case "pick" -> inventory.addItem(new ItemStack(Material.valueOf(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1));
		case "slot" -> inventory.setHeldItemSlot(Integer.parseInt(words[2]) - 1);
		case "craft" -> {
			List<Material> ingredients = new ArrayList<>();
			for (int i = 2; i < words.length; i++)
				ingredients.add(Material.valueOf(words[i]));
			ItemStack result = server.craft(ingredients);
			if (result != null)
				inventory.addItem(result);
			System.out.println(player.getName() + " crafts " + (result == null ? "nothing" : result));
		}
		default -> {
			Block block = world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
			switch (words[1]) {
			case "place" -> {
				if (hand.getType() == Material.AIR)
					return;
				block.setType(hand.getType());
				// Unlike Bukkit, listeners cannot cancel the placement, so the block keeps its new
				// type and the held stack loses one.
				call(new BlockPlaceEvent(block, hand, player));
				if (hand.getAmount() > 1)
					hand.setAmount(hand.getAmount() - 1);
				else
					inventory.setItemInMainHand(null);
			}
			case "break" -> {
				// Unlike Bukkit, listeners cannot cancel the break; the block becomes air
				// afterwards.
				call(new BlockBreakEvent(block));
				block.setType(Material.AIR);
			}
			// Bukkit's move event also carries the starting location; here a player has no
			// position, so only the target block's location goes in.
			case "move" -> call(new PlayerMoveEvent(player, block.getLocation()));
			// Bukkit reports the clicked face; here it is always UP, with the held stack passed as
			// the item.
			case "use" -> call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, hand, block, BlockFace.UP));
			default -> throw new IllegalArgumentException("unknown action " + words[1]);
			}
		}
		}
	}

	private void call(Object event) throws ReflectiveOperationException {
		server.getPluginManager().callEvent(event);
	}
}
