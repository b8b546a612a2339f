// Stand-in for the Bukkit server: a configuration kept in a file, with defaults that saving may copy in.
package org.bukkit.configuration.file;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
	protected boolean copyDefaults;

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public void setDefaults(ConfigurationSection defaults) {
		this.defaults = defaults;
	}
}
