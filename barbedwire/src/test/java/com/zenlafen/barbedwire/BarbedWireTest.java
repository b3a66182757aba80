/*
 * Starts the plugin from a temporary folder through StandInServer and drives it with console lines
 * such as "join alice op", "alice /bw give" or "bob move 0 0 0". Each test checks the printed
 * output and plugin.blockData. Standard output goes into a buffer for each test, and it is
 * restored after the test along with the system properties. start() restarts the server and can
 * write config.yml first. The ticket tests reach a local HTTP server through proxy properties.
 */
package com.zenlafen.barbedwire;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zenlafen.barbedwire.blockdata.BlockData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Drives the plugin as the stand-in server loads it from plugin.yml, with console lines.
 */
class BarbedWireTest {

	@TempDir
	File folder;
	private StandInServer server;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	/**
	 * This snapshot is restored after each test, so the proxy settings made by ticketServer do not
	 * carry into other tests.
	 */
	private final Properties properties = (Properties) System.getProperties().clone();

	@BeforeEach
	void captureOutput() {
		// Autoflush is on, so every println is already in out when run reads it.
		System.setOut(new PrintStream(out, true));
	}

	@AfterEach
	void restore() {
		System.setOut(stdout);
		System.setProperties(properties);
	}

	/** (Re)starts a server in the folder, with these lines as config.yml when any are given. */
	private BarbedWire start(String... config) throws Exception {
		if (server != null)
			server.stop();
		// Without lines, config.yml is left as it is, so saveDefaultConfig writes the defaults on
		// first start and a restart keeps any earlier config.
		if (config.length > 0) {
			File data = new File(folder, "plugins/BarbedWire");
			data.mkdirs();
			Files.write(new File(data, "config.yml").toPath(), List.of(config));
		}
		server = new StandInServer(folder);
		return (BarbedWire) server.enable(getClass().getClassLoader());
	}

	/** Plays console lines and returns what they printed. */
	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines)
			server.line(line);
		return out.toString();
	}

	/**
	 * A new BlockData is built on each call, so the map assertions depend on the equality checked
	 * in blockDataFromTheSameBlockIsEqual.
	 */
	private static BlockData at(int x, int y, int z) {
		return new BlockData(Bukkit.getWorld("world").getBlockAt(x, y, z));
	}

	@Test
	void enableSetsUpAndDisableKeepsTheWire() throws Exception {
		BarbedWire plugin = start();
		assertTrue(new File(folder, "plugins/BarbedWire/config.yml").isFile());
		assertTrue(new File(folder, "plugins/BarbedWire/blocks.dat").isFile());
		// "what" matches no subcommand, so onCommand returns false and the usage is printed.
		assertEquals("alice: /bw give [amount] | /bw ticket <message>\n", run("join alice op", "alice /bw what"));
		run("alice /bw give", "alice place 1 2 3");
		// A second recipe under another key checks that disable removes only the wire recipe:
		// after stop, WEB still crafts STRING but the wire ingredients craft nothing.
		plugin.getServer().addRecipe(new ShapelessRecipe(new NamespacedKey(plugin, "other"), new ItemStack(Material.STRING)).addIngredient(Material.WEB));
		server.stop();
		assertEquals("alice crafts nothing\nalice crafts 1 STRING\n",
				run("join bob", "bob move 1 2 3", "alice craft STRING SHEARS IRON_INGOT", "alice craft WEB"));
		// The restart reloads blocks.dat as onDisable wrote it, so the wire placed before the stop
		// is back.
		assertEquals(Map.of(at(1, 2, 3), "alice"), start().blockData);
		assertEquals("bob takes 2.0 damage, health 18.0\n", run("join bob", "bob move 1 2 3"));
		server.stop();
		// An empty blocks.dat loads as an empty map, and placing still records afterwards.
		Files.write(new File(folder, "plugins/BarbedWire/blocks.dat").toPath(), new byte[0]);
		plugin = start();
		run("join alice op", "alice /bw give", "alice place 4 5 6");
		assertEquals(Map.of(at(4, 5, 6), "alice"), plugin.blockData);
	}

	@Test
	void debugLogsTheSettingsOnEnable() throws Exception {
		List<String> logged = new ArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		};
		Logger.getLogger("BarbedWire").addHandler(handler);
		start("debug: true", "damage: 4", "safeOps: true");
		Logger.getLogger("BarbedWire").removeHandler(handler);
		// Index 0 is the "Debug is enabled" notice, logged just before these two lines.
		assertEquals(List.of("Amount of damage caused to player each tick 4 damage point(s).", "Ops are safe."), logged.subList(1, 3));
	}

	@Test
	void giveHandsOneBarbedWire() throws Exception {
		BarbedWire plugin = start();
		assertEquals("alice: [BarbedWire] You got one barbed wire. Use it wisely!\n", run("join alice op", "alice /bw give"));
		// Only one wire was handed out, so the second place records nothing.
		run("alice place 0 0 0", "alice place 1 0 0");
		assertEquals(Map.of(at(0, 0, 0), "alice"), plugin.blockData);
	}

	@Test
	void giveTakesAnAmountOnlyAsOneNumber() throws Exception {
		BarbedWire plugin = start();
		assertEquals("alice: [BarbedWire] You got some barbed wires. Use them wisely!\n", run("join alice op", "alice /bw give 3"));
		// Four places with three wires give three entries.
		for (int x = 0; x < 4; x++)
			run("alice place " + x + " 0 0");
		assertEquals(3, plugin.blockData.size());
		// "x" is not a number, so one wire is given and two places add one entry, going from 3 to
		// 4.
		run("alice /bw give x", "alice place 0 1 0", "alice place 1 1 0");
		assertEquals(4, plugin.blockData.size());
	}

	@Test
	void giveRefusesConsoleEmptyCommandAndWhoIsNotAnOpWithThePermission() throws Exception {
		BarbedWire plugin = start();
		assertEquals("console: You must be a player.\n", run("console /bw give"));
		assertEquals("alice: Not enough arguments.\n", run("join alice op", "alice /bw"));
		// carol has bw.give but is not op, and dave has neither, so both are refused because the
		// command needs both.
		Player permitted = new Player("carol", false, Bukkit.getWorld("world"));
		permitted.permissions.add("bw.give");
		Player nobody = new Player("dave", false, Bukkit.getWorld("world"));
		out.reset();
		plugin.getCommand("bw").execute(permitted, "bw", new String[] {"give"});
		plugin.getCommand("bw").execute(nobody, "bw", new String[] {"give"});
		assertEquals("carol: [BarbedWire] You don't have permission to do this.\n"
				+ "dave: [BarbedWire] You don't have permission to do this.\n", out.toString());
	}

	@Test
	void craftingStringShearsAndIronGivesSixteenWire() throws Exception {
		start();
		// Ingredient order does not matter because Server.craft sorts both lists. Without
		// IRON_INGOT, nothing matches.
		assertEquals("alice crafts 16 WEB \"Barbed Wire\"\nalice crafts nothing\n",
				run("join alice", "alice craft IRON_INGOT STRING SHEARS", "alice craft STRING SHEARS"));
	}

	@Test
	void placedWireIsRecordedUntilBrokenAndPlainWebIsNot() throws Exception {
		BarbedWire plugin = start();
		run("join alice op", "alice /bw give 2", "alice place 0 0 0", "alice place 5 0 0");
		assertEquals(Map.of(at(0, 0, 0), "alice", at(5, 0, 0), "alice"), plugin.blockData);
		run("alice break 0 0 0");
		assertEquals(Map.of(at(5, 0, 0), "alice"), plugin.blockData);
		// A plain WEB has no display name, so placing it is not recorded.
		run("alice pick WEB", "alice place 7 0 0");
		assertEquals(Map.of(at(5, 0, 0), "alice"), plugin.blockData);
	}

	@Test
	void movingIntoWireHurts() throws Exception {
		start();
		run("join alice op", "join bob", "alice /bw give", "alice place 0 0 0");
		// safeOps is off by default, so the op alice is hurt too. The move to 0 1 0 ends in air
		// and deals nothing, and 20 health minus 2 gives 18.
		assertEquals("bob takes 2.0 damage, health 18.0\nalice takes 2.0 damage, health 18.0\n",
				run("bob move 0 0 0", "alice move 0 0 0", "bob move 0 1 0"));
	}

	@Test
	void bwIsCustBlockDecidesWhetherPlainWebsHurtAndWireIsRecorded() throws Exception {
		start();
		// With the default bwIsCustBlock true, an unrecorded plain web neither hurts nor logs
		// anything.
		assertEquals("", run("join bob", "bob pick WEB", "bob place 0 0 0", "bob move 0 0 0"));
		// With bwIsCustBlock false, wire is not recorded and any web hurts for the configured 3,
		// so 20 minus 3 gives 17.
		BarbedWire plugin = start("damage: 3", "bwIsCustBlock: false");
		run("join alice op", "alice /bw give", "alice place 1 0 0");
		assertEquals(Map.of(), plugin.blockData);
		assertEquals("bob takes 3.0 damage, health 17.0\n", run("join bob", "bob pick WEB", "bob place 0 0 0", "bob move 0 0 0"));
	}

	@Test
	void safeOpsSparesOpsOnly() throws Exception {
		start("damage: 1", "safeOps: true", "bwIsCustBlock: false");
		run("join alice op", "join bob", "bob pick WEB", "bob place 0 0 0");
		// The op alice is spared by safeOps, and bob loses 1, going from 20 to 19.
		assertEquals("bob takes 1.0 damage, health 19.0\n", run("alice move 0 0 0", "bob move 0 0 0"));
	}

	@Test
	void shearsCutRecordedWireAndNothingElseDoes() throws Exception {
		BarbedWire plugin = start();
		run("join alice op", "alice /bw give 2", "alice place 0 0 0");
		// Right-clicking without shears in either hand leaves the entry in place and plays no
		// sound.
		assertEquals("", run("alice use 0 0 0"));
		assertEquals(Map.of(at(0, 0, 0), "alice"), plugin.blockData);
		assertEquals("sound BLOCK_CLOTH_HIT at world 0 0 0\n", run("alice pick SHEARS", "alice slot 2", "alice use 0 0 0"));
		assertEquals(Map.of(), plugin.blockData);
	}

	@Test
	void blockDataFromTheSameBlockIsEqual() throws Exception {
		start();
		assertEquals(at(2, 3, 4), at(2, 3, 4));
		assertEquals(at(2, 3, 4).hashCode(), at(2, 3, 4).hashCode());
		assertNotEquals(at(2, 3, 4), at(2, 4, 3));
		// World caches one Block per coordinate, so getBlock gives back the same instance.
		assertSame(Bukkit.getWorld("world").getBlockAt(2, 3, 4), at(2, 3, 4).getBlock());
	}

	/** A ticket server on a free loopback port, reached through the proxy settings. */
	private HttpServer ticketServer(int status, List<String> received) throws Exception {
		// Port 0 lets the system pick a free port.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/projects/barbedwire/index.php", exchange -> {
			received.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), UTF_8));
			// A length of -1 sends the status with no body.
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
		});
		http.start();
		// The plugin's ticket URL is not local, so these proxy settings send HttpURLConnection to
		// this server, where the path matches the context.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + http.getAddress().getPort());
		return http;
	}

	@Test
	void ticketReachesTheServerWithThePlayersName() throws Exception {
		List<String> received = new ArrayList<>();
		HttpServer http = ticketServer(200, received);
		start();
		try {
			assertEquals("alice: [BarbedWire] Thank you! The ticket was sent successfully.\n",
					run("join alice op", "alice /bw ticket the wire cuts"));
		} finally {
			http.stop(0);
		}
		// The command adds a space after each word, which gives the trailing space.
		assertEquals(List.of("player=alice&message=the wire cuts "), received);
	}

	@Test
	void ticketFailuresEachHaveTheirAnswer() throws Exception {
		HttpServer http = ticketServer(500, new ArrayList<>());
		start();
		try {
			// The double space makes args[1] empty, so onCommand returns false and the usage is
			// printed.
			assertEquals("alice: [BarbedWire] Sorry, something happened when you submitted the ticket. Try again.\n"
					+ "bob: [BarbedWire] You don't have permission to do this.\n"
					+ "alice: /bw give [amount] | /bw ticket <message>\n",
					run("join alice op", "join bob", "alice /bw ticket hi", "bob /bw ticket hi", "alice /bw ticket  hi"));
		} finally {
			http.stop(0);
		}
		// The proxy still points at the stopped server, so the connection fails with an
		// IOException and the internal-error message is sent.
		assertEquals("alice: [BarbedWire] An internal error happened when submitting the ticket.\n", run("alice /bw ticket hi"));
	}
}
