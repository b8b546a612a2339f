// Stand-in for the Bukkit server: a plug-in's main class, its data folder, config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private PluginDescriptionFile description;
	private File dataFolder;
	private YamlConfiguration config;

	/**
	 * Bukkit's loader sets up each plugin itself; in this stub init must be called first, since
	 * names, data folder, config and commands all read the fields it sets.
	 */
	public final void init(PluginDescriptionFile description, File dataFolder) {
		this.description = description;
		this.dataFolder = dataFolder;
		for (String name : description.getCommands().keySet()) {
			commands.put(name, new PluginCommand(name));
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return description.getName();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new YamlConfiguration();
		YamlConfiguration defaults = new YamlConfiguration();
		File file = new File(dataFolder, "config.yml");
		try {
			if (file.exists()) {
				config.load(file);
			}
			defaults.load(getResource("config.yml"));
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
		config.setDefaults(defaults);
	}

	public void saveConfig() {
		try {
			((YamlConfiguration) getConfig()).save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
