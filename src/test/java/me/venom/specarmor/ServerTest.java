package me.venom.specarmor;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Console;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Enables the plug-in as the stand-in server's start does, with a temporary folder as the server's folder. */
abstract class ServerTest {
	/** The material of each set, in the order of the shop's columns. */
	static final List<Material> MATERIALS = Arrays.asList(Material.CRAFTING_TABLE, Material.FURNACE, Material.BOW,
			Material.ENCHANTED_BOOK, Material.ENDER_EYE, Material.FEATHER, Material.EMERALD, Material.NETHER_STAR, Material.MAGMA_BLOCK);

	@TempDir
	File folder;
	Console server;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;

	@BeforeEach
	void enable() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Console(getClass().getClassLoader(), folder);
	}

	@AfterEach
	void restoreOutput() {
		System.setOut(stdout);
	}

	/** Stops the server, changes config.yml and starts it again. */
	void restart(String text, String changed) throws Exception {
		server.stop();
		edit("config.yml", text, changed);
		server = new Console(getClass().getClassLoader(), folder);
	}

	String output() throws IOException {
		return out.toString("UTF-8");
	}

	File file(String name) {
		return new File(folder, "plugins/SpecialArmor/" + name);
	}

	/** Changes text of a file in the data folder, which must hold it. */
	void edit(String name, String text, String changed) throws IOException {
		Path path = file(name).toPath();
		String content = new String(Files.readAllBytes(path), UTF_8);
		assertTrue(content.contains(text), text);
		Files.write(path, content.replace(text, changed).getBytes(UTF_8));
	}

	/** Changes config.yml and has the console run /vreload. */
	void reload(String text, String changed) throws IOException {
		edit("config.yml", text, changed);
		server.command(null, "/vreload");
	}

	/** A player who joined, bought the four pieces of the set made of this material in the shop, and put them on. */
	Player wearing(String name, Material material) {
		Player player = server.join(name);
		server.give(name, material + " 24");
		server.command(name, "/specarmor");
		for (int slot = 9 + MATERIALS.indexOf(material); slot < 45; slot += 9) {
			server.click(name, slot);
		}
		player.closeInventory();
		server.equip(name);
		return player;
	}

	void sneakTwice(String name) {
		server.sneak(name);
		server.sneak(name);
	}

	static List<String> messages(Player player) {
		List<String> plain = new ArrayList<>();
		for (String message : player.getMessages()) {
			plain.add(ChatColor.stripColor(message));
		}
		return plain;
	}

	static String said(Player player) {
		List<String> plain = messages(player);
		return plain.isEmpty() ? null : plain.get(plain.size() - 1);
	}
}
