// Stand-in for the Bukkit server: the host. It loads and enables the plug-in, then plays the server's part from console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
	/** The armor slots in the order of PlayerInventory.getArmorContents. */
	private static final List<String> ARMOR = Arrays.asList("BOOTS", "LEGGINGS", "CHESTPLATE", "HELMET");
	private final Server server = new Server();
	private final World world = new World();
	private final Map<String, Player> players = new HashMap<>();
	private final JavaPlugin plugin;

	/** Reads plugin.yml through the loader, creates its main class with plugins/NAME under the folder, and enables it. */
	public Console(ClassLoader loader, File folder) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		Bukkit.setServer(server);
		plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		URL jar = new File(args[0]).toURI().toURL();
		Console console = new Console(new URLClassLoader(new URL[] {jar}, Console.class.getClassLoader()), new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			console.run(line);
		}
		console.stop();
	}

	public void run(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			if (w[0].startsWith("/")) {
				command(null, line.trim());
			} else if (w.length > 1 && w[1].startsWith("/")) {
				command(w[0], line.trim().substring(w[0].length()).trim());
			} else {
				switch (w[0]) {
					case "":
						break;
					case "join":
						join(w[1]);
						break;
					case "quit":
						quit(w[1]);
						break;
					case "op":
						player(w[1]).setOp(true);
						break;
					case "gamemode":
						player(w[1]).setGameMode(GameMode.valueOf(w[2].toUpperCase(Locale.ROOT)));
						break;
					case "give":
						give(w[1], String.join(" ", Arrays.copyOfRange(w, 2, w.length)));
						break;
					case "equip":
						equip(w[1]);
						break;
					case "unequip":
						unequip(w[1], w[2]);
						break;
					case "move":
						move(w[1], Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
						break;
					case "sneak":
						sneak(w[1]);
						break;
					case "leftclick":
						leftclick(w[1]);
						break;
					case "click":
						click(w[1], Integer.parseInt(w[2]));
						break;
					case "damage":
						damage(w[1], DamageCause.valueOf(w[2].toUpperCase(Locale.ROOT)), Double.parseDouble(w[3]));
						break;
					case "kill":
						Material[] drops = new Material[w.length - 3];
						for (int i = 3; i < w.length; i++) {
							drops[i - 3] = material(w[i]);
						}
						kill(w[1], w[2], drops);
						break;
					case "break":
						breakBlock(w[1], material(w[2]));
						break;
					case "show":
						show(w[1]);
						break;
					case "recipes":
						recipes();
						break;
					default:
						throw new IllegalArgumentException("unknown word " + w[0]);
				}
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			print("Cannot do '" + line.trim() + "': " + e.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace(System.out);
		}
	}

	public void stop() {
		plugin.onDisable();
	}

	public Player player(String name) {
		Player player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return player;
	}

	private static Material material(String name) {
		return Material.valueOf(name.toUpperCase(Locale.ROOT));
	}

	private void call(Event event) {
		server.getPluginManager().callEvent(event);
	}

	/** What the server prints, with the colour codes taken out. */
	public static void print(String text) {
		System.out.println(ChatColor.stripColor(text));
	}

	public Player join(String name) {
		// Every player joins at (0, 64, 0), unlike a real server, which uses the saved position or
		// spawn.
		Player player = new Player(name, new Location(world, 0, 64, 0));
		players.put(name, player);
		world.getEntities().add(player);
		call(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(String name) {
		call(new PlayerQuitEvent(player(name)));
		world.getEntities().remove(players.remove(name));
	}

	/** Puts "MATERIAL [AMOUNT] [KEY=LEVEL ...]" into the player's first empty slot. */
	public void give(String name, String item) {
		String[] w = item.split("\\s+");
		int next = w.length > 1 && !w[1].contains("=") ? 2 : 1;
		ItemStack stack = new ItemStack(material(w[0]), next == 2 ? Integer.parseInt(w[1]) : 1);
		for (int i = next; i < w.length; i++) {
			String[] enchantment = w[i].split("=");
			Enchantment type = Enchantment.getByKey(NamespacedKey.minecraft(enchantment[0].toLowerCase(Locale.ROOT)));
			if (type == null) {
				throw new IllegalArgumentException("unknown enchantment " + enchantment[0]);
			}
			stack.addEnchantment(type, Integer.parseInt(enchantment[1]));
		}
		player(name).getInventory().addItem(stack);
	}

	public void equip(String name) {
		PlayerInventory inventory = player(name).getInventory();
		ItemStack[] worn = inventory.getArmorContents();
		for (int i = 0; i < inventory.getSize(); i++) {
			ItemStack item = inventory.getItem(i);
			int part = item == null ? -1 : ARMOR.indexOf(item.getType().name().replaceAll(".*_", ""));
			if (part >= 0 && worn[part] == null) {
				worn[part] = item;
				inventory.setItem(i, null);
			}
		}
	}

	public void unequip(String name, String part) {
		PlayerInventory inventory = player(name).getInventory();
		int i = ARMOR.indexOf(part.toUpperCase(Locale.ROOT));
		if (i < 0) {
			throw new IllegalArgumentException("unknown armor part " + part);
		}
		if (inventory.getArmorContents()[i] != null) {
			inventory.addItem(inventory.getArmorContents()[i]);
			inventory.getArmorContents()[i] = null;
		}
	}

	public void move(String name, double x, double y, double z) {
		call(new PlayerMoveEvent(player(name)));
		player(name).teleport(new Location(world, x, y, z));
	}

	/** As on a real server, the event comes before the player's sneaking flag flips. */
	public void sneak(String name) {
		call(new PlayerToggleSneakEvent(player(name)));
		player(name).setSneaking(!player(name).isSneaking());
	}

	public List<Entity> leftclick(String name) {
		int before = world.getEntities().size();
		call(new PlayerInteractEvent(player(name), Action.LEFT_CLICK_AIR));
		List<Entity> launched = new ArrayList<>(world.getEntities().subList(before, world.getEntities().size()));
		for (Entity projectile : launched) {
			print(name + " launched " + projectile);
		}
		return launched;
	}

	public InventoryClickEvent click(String name, int rawSlot) {
		InventoryView view = player(name).getOpenInventory();
		if (view == null) {
			throw new IllegalArgumentException(name + " has no window open");
		}
		// Unlike a real server, nothing moves between slots whether or not the event is cancelled;
		// only the event is fired and returned.
		InventoryClickEvent event = new InventoryClickEvent(view, rawSlot);
		call(event);
		return event;
	}

	public void damage(String name, DamageCause cause, double amount) {
		// Unlike Bukkit, whose damage event carries the amount and applies what listeners leave,
		// this stub's event has no amount, and the full amount is applied unless the event is
		// cancelled.
		EntityDamageEvent event = new EntityDamageEvent(player(name), cause);
		call(event);
		if (event.isCancelled()) {
			print(name + ": " + cause + " damage cancelled");
		} else {
			player(name).damage(amount);
		}
	}

	/** The player kills a mob dropping one of each material; gives what the world got. */
	public List<ItemStack> kill(String name, String mob, Material... drops) {
		LivingEntity killed = new LivingEntity(mob, player(name).getLocation().add(1, 0, 0));
		killed.setKiller(player(name));
		List<ItemStack> items = new ArrayList<>();
		for (Material drop : drops) {
			items.add(new ItemStack(drop));
		}
		call(new EntityDeathEvent(killed, items));
		for (ItemStack item : items) {
			world.dropItemNaturally(killed.getLocation(), item);
		}
		return items;
	}

	/** The player breaks a block beside them; gives what the world got. */
	public List<ItemStack> breakBlock(String name, Material type) {
		// A real server drops by loot table and tool, for example nothing for ore broken by hand;
		// this stub drops one item of the block's own type unless the event is cancelled or the
		// block became air.
		Block block = new Block(type, player(name).getLocation().add(1, 0, 0));
		int before = world.getDropped().size();
		BlockBreakEvent event = new BlockBreakEvent(block, player(name));
		call(event);
		if (!event.isCancelled() && block.getType() != Material.AIR) {
			world.dropItemNaturally(block.getLocation(), new ItemStack(block.getType()));
		}
		return new ArrayList<>(world.getDropped().subList(before, world.getDropped().size()));
	}

	/** Runs "/COMMAND [ARGS...]" as the named player, or as the console when the name is null. */
	public void command(String name, String line) {
		String[] w = line.substring(1).split("\\s+");
		PluginCommand command = plugin.getCommand(w[0]);
		if (command == null) {
			throw new IllegalArgumentException("unknown command /" + w[0]);
		}
		command.execute(name == null ? server.getConsoleSender() : player(name), w[0], Arrays.copyOfRange(w, 1, w.length));
	}

	public void show(String name) {
		Player player = player(name);
		PlayerInventory inventory = player.getInventory();
		print(name + ": health " + player.getHealth() + ", " + player.getGameMode() + ", flight " + (player.getAllowFlight() ? "allowed" : "not allowed")
				+ ", " + (player.isSneaking() ? "sneaking" : "not sneaking") + ", at " + player.getLocation());
		print("  hand: " + inventory.getItemInMainHand());
		for (int i = 3; i >= 0; i--) {
			print("  " + ARMOR.get(i).toLowerCase(Locale.ROOT) + ": " + inventory.getArmorContents()[i]);
		}
		for (int i = 1; i < inventory.getSize(); i++) {
			if (inventory.getItem(i) != null) {
				print("  slot " + i + ": " + inventory.getItem(i));
			}
		}
		print("  effects: " + player.getActivePotionEffects());
		InventoryView view = player.getOpenInventory();
		print("  window: " + (view == null ? "none" : view.getTitle()));
		for (int i = 0; view != null && i < view.getTopInventory().getSize(); i++) {
			if (view.getTopInventory().getItem(i) != null) {
				print("    slot " + i + ": " + view.getTopInventory().getItem(i));
			}
		}
	}

	public void recipes() {
		for (Iterator<ShapedRecipe> recipes = server.recipeIterator(); recipes.hasNext();) {
			ShapedRecipe recipe = recipes.next();
			print(recipe.getKey() + " " + String.join("/", recipe.getShape()) + " " + recipe.getIngredientMap() + " -> "
					+ recipe.getResult().getItemMeta().getDisplayName());
		}
	}
}
