// Stand-in for the Bukkit server: a namespace:key name.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.java.JavaPlugin;

public final class NamespacedKey {
	private final String namespace;
	private final String key;

	private NamespacedKey(String namespace, String key) {
		this.namespace = namespace;
		this.key = key;
	}

	/**
	 * Bukkit also lowercases and validates the key, but this stub keeps the key as given.
	 */
	public NamespacedKey(JavaPlugin plugin, String key) {
		this(plugin.getName().toLowerCase(Locale.ROOT), key);
	}

	public static NamespacedKey minecraft(String key) {
		return new NamespacedKey("minecraft", key);
	}

	@Override
	public String toString() {
		return namespace + ":" + key;
	}
}
