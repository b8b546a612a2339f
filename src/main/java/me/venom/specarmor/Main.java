/*
 * Bukkit plugin entry point that, on enable, merges default config values into config.yml, loads
 * armors.yml, prints each armor's enabled state to the console, and then registers listeners,
 * command executors and crafting recipes, each built with this instance. It also holds per-player
 * state in UUID-keyed maps, which the listeners and commands read and change through the accessor
 * methods here. None of that map state is saved, so it is lost when the plugin is disabled. On
 * disable it resets server recipes and saves the main config.
 */
package me.venom.specarmor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.UUID;

import me.venom.specarmor.Armor.ArmorAbilities;
import me.venom.specarmor.Armor.ArmorCrafting;
import me.venom.specarmor.Commands.AbilityCMD;
import me.venom.specarmor.Commands.EnchantCMD;
import me.venom.specarmor.Commands.FlyCMD;
import me.venom.specarmor.Commands.ReloadCMD;
import me.venom.specarmor.Commands.SpecialArmorCMD;
import me.venom.specarmor.Events.EventListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	/**
	 * Per-player Long values keyed by UUID so that entries survive name changes. The get methods
	 * return null for a player with no entry, and the replace methods change only existing
	 * entries.
	 */
	private HashMap<UUID, Long> sledeciUse = new HashMap<>();
	private HashMap<UUID, Long> sledeciBlind = new HashMap<>();
	private HashMap<UUID, Long> sledeciDemon = new HashMap<>();
	private HashMap<UUID, Integer> toggleFlight = new HashMap<>();
	private HashMap<UUID, Boolean> toggleAbility = new HashMap<>();
	private Inventory inv;
	/**
	 * Four ItemStack slots with indices 0 to 3. The getter checks bounds but the setter does not.
	 */
	private ItemStack[] potrebno = new ItemStack[4];
	private Server server;
	/**
	 * Indices 0 to 8 follow the fixed order of the config paths read in sendAll; armorsStatus uses
	 * the same indices.
	 */
	private Boolean[] armors = new Boolean[9];
	private String[] armorsStatus = new String[9];
	private String[] armorName = new String[10];
	private int broj = 0;
	private File armorsFile;
	private YamlConfiguration armorsConfig;
	
	@Override
	public void onEnable() {
		server = Bukkit.getServer();
		// copyDefaults(true) fills keys missing from config.yml with defaults, and saveConfig
		// writes the merged result to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
		setupArmors();
		sendAll();
		// The inventory is created only once, so getInv returns the same 54-slot instance to every
		// caller.
		inv = Bukkit.createInventory(null, 54, "Special Armor - Armors");

		Bukkit.getServer().getPluginManager().registerEvents(new ArmorAbilities(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new EventListener(this), this);
		
		getCommand("vench").setExecutor(new EnchantCMD(this));
		getCommand("vfly").setExecutor(new FlyCMD(this));
		getCommand("vab").setExecutor(new AbilityCMD(this));
		getCommand("vreload").setExecutor(new ReloadCMD(this));
		getCommand("specarmor").setExecutor(new SpecialArmorCMD(this));
		
		// This adds the plugin's recipes; onDisable calls resetRecipes, which puts the server
		// recipe list back to its defaults.
		ArmorCrafting armorCraft = new ArmorCrafting(this);
		armorCraft.armorCraft();
	}
	
	@Override
	public void onDisable() {
		Bukkit.getServer().resetRecipes();
		saveC();
	}

	private void setupArmors() { 
		this.armorsFile = new File(getDataFolder(), "armors.yml");
		// The bundled copy is written only when the file is absent, so edits to an existing
		// armors.yml are kept.
		if (!this.armorsFile.exists()) {
			// mkdirs creates the plugin data folder on first run so that the FileOutputStream in
			// copy can open the file.
			this.armorsFile.getParentFile().mkdirs();
			copy(getResource("armors.yml"), this.armorsFile);
		}
		this.armorsConfig = new YamlConfiguration();
		// If loading fails, the stack trace is printed and armorsConfig stays an empty
		// YamlConfiguration rather than null.
		try {
			this.armorsConfig.load(this.armorsFile);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}

	private void copy(InputStream in, File file) {
		try {
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int len;
			// Chunks of up to 1024 bytes are copied until read returns -1 at end of stream.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Changes made through getAC reach disk only when this is called.
	 */
	public void saveArmors() {
		try {
			this.armorsConfig.save(this.armorsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public YamlConfiguration getAC() {
		return this.armorsConfig;
	}

	public void sendAll() {
		// Resetting the counter lets a later call refill armorName from index 0 instead of
		// continuing after the previous call's keys.
		broj = 0;
		// getBoolean returns false for a missing path, so an armor with no Enabled key is reported
		// as DISABLED.
		armors[0] = getConfig().getBoolean("Armors.CraftingArmor.Enabled");
		armors[1] = getConfig().getBoolean("Armors.SmeltingArmor.Enabled");
		armors[2] = getConfig().getBoolean("Armors.MarksmanArmor.Enabled");
		armors[3] = getConfig().getBoolean("Armors.EnchantArmor.Enabled");
		armors[4] = getConfig().getBoolean("Armors.EnderArmor.Enabled");
		armors[5] = getConfig().getBoolean("Armors.FeatherArmor.Enabled");
		armors[6] = getConfig().getBoolean("Armors.ShinyArmor.Enabled");
		armors[7] = getConfig().getBoolean("Armors.DemonicArmor.Enabled");
		armors[8] = getConfig().getBoolean("Armors.MagmaticArmor.Enabled");

		if (armors[0]) {
			armorsStatus[0] = "ENABLED";
		} else {
			armorsStatus[0] = "DISABLED";
		}
		if (armors[1]) {
			armorsStatus[1] = "ENABLED";
		} else {
			armorsStatus[1] = "DISABLED";
		}
		if (armors[2]) {
			armorsStatus[2] = "ENABLED";
		} else {
			armorsStatus[2] = "DISABLED";
		}
		if (armors[3]) {
			armorsStatus[3] = "ENABLED";
		} else {
			armorsStatus[3] = "DISABLED";
		}
		if (armors[4]) {
			armorsStatus[4] = "ENABLED";
		} else {
			armorsStatus[4] = "DISABLED";
		}
		if (armors[5]) {
			armorsStatus[5] = "ENABLED";
		} else {
			armorsStatus[5] = "DISABLED";
		}
		if (armors[6]) {
			armorsStatus[6] = "ENABLED";
		} else {
			armorsStatus[6] = "DISABLED";
		}
		if (armors[7]) {
			armorsStatus[7] = "ENABLED";
		} else {
			armorsStatus[7] = "DISABLED";
		}
		if (armors[8]) {
			armorsStatus[8] = "ENABLED";
		} else {
			armorsStatus[8] = "DISABLED";
		}
		
		// getKeys(false) returns only the direct children of Armors, in file order. A label lines
		// up with its status only when those keys appear in the same order as the paths above: for
		// example, if SmeltingArmor is listed first, the first console line prints "SmeltingArmor"
		// with CraftingArmor's status.
		for(String armorKey : getConfig().getConfigurationSection("Armors").getKeys(false)) {
		    armorName[broj] = armorKey;
		    broj++;
		}

		Bukkit.getServer().getConsoleSender()
				.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6_______________[ &rSpecial Armor &6]_______________"));
		// Only the first nine names and statuses are printed, matching the nine fixed flags.
		for (int i = 0; i < 9; i++) {
			Bukkit.getServer().getConsoleSender()
					.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f" + armorName[i] + "&f: &6" + armorsStatus[i]));
		}
		Bukkit.getServer().getConsoleSender()
				.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6_______________[ &rAuthor: &6Kestrel ]_______________"));
	}
	
	public Server getSrw() {
		return server;
	}

	public Inventory getInv() {
		return this.inv;
	}

	public FileConfiguration getC() {
		return this.getConfig();
	}

	public void saveC() {
		this.saveConfig();
	}

	public Long getSledeciUse(Player player) {
		return sledeciUse.get(player.getUniqueId());
	}

	public void putSledeciUse(Player player, Long value) {
		sledeciUse.put(player.getUniqueId(), value);
	}

	/**
	 * HashMap.replace does nothing when the player has no entry, so callers must put a value
	 * first.
	 */
	public void replaceSledeciUse(Player player, Long value) {
		sledeciUse.replace(player.getUniqueId(), value);
	}

	public void removeSledeciUse(Player player) {
		sledeciUse.remove(player.getUniqueId());
	}

	public Long getSledeciBlind(Player player) {
		return sledeciBlind.get(player.getUniqueId());
	}

	public void putSledeciBlind(Player player, Long value) {
		sledeciBlind.put(player.getUniqueId(), value);
	}

	public void replaceSledeciBlind(Player player, Long value) {
		sledeciBlind.replace(player.getUniqueId(), value);
	}

	public void removeSledeciBlind(Player player) {
		sledeciBlind.remove(player.getUniqueId());
	}

	public Long getSledeciDemon(Player player) {
		return sledeciDemon.get(player.getUniqueId());
	}

	public void putSledeciDemon(Player player, Long value) {
		sledeciDemon.put(player.getUniqueId(), value);
	}

	public void replaceSledeciDemon(Player player, Long value) {
		sledeciDemon.replace(player.getUniqueId(), value);
	}

	public void removeSledeciDemon(Player player) {
		sledeciDemon.remove(player.getUniqueId());
	}

	public Integer getToggleFlight(Player player) {
		return toggleFlight.get(player.getUniqueId());
	}

	/**
	 * The int argument is autoboxed, so getToggleFlight returns null only when the player has no
	 * entry.
	 */
	public void putToggleFlight(Player player, int value) {
		toggleFlight.put(player.getUniqueId(), value);
	}
	
	public void replaceToggleFlight(Player player, int value) {
		toggleFlight.replace(player.getUniqueId(), value);
	}

	public void removeToggleFlight(Player player) {
		toggleFlight.remove(player.getUniqueId());
	}

	public Boolean getAbility(Player player) {
		return toggleAbility.get(player.getUniqueId());
	}

	public void putAbility(Player player, boolean value) {
		toggleAbility.put(player.getUniqueId(), value);
	}
	
	public void replaceAbility(Player player, boolean value) {
		toggleAbility.replace(player.getUniqueId(), value);
	}

	public void removeAbility(Player player) {
		toggleAbility.remove(player.getUniqueId());
	}
	
	/**
	 * An index outside 0 to 3 returns null instead of throwing.
	 */
	public ItemStack getPotrebno(int broj) {
		if (broj <= 3 && broj >= 0)
			return potrebno[broj];
		else 
			return null;
	}
	
	/**
	 * There is no bounds check here, so an index outside 0 to 3 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void postaviPotrebno(ItemStack item, int broj) {
		potrebno[broj] = item;
	}
}
