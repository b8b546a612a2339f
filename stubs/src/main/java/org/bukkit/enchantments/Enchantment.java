// Stand-in for the Bukkit server: the enchantments SpecialArmor names, with Minecraft's maximum levels.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public final class Enchantment {
	private static final Map<String, Enchantment> BY_KEY = new HashMap<>();

	static {
		add(4, "protection fire_protection feather_falling blast_protection projectile_protection piercing");
		add(5, "sharpness smite bane_of_arthropods power impaling efficiency");
		add(3, "respiration thorns depth_strider looting sweeping unbreaking loyalty riptide quick_charge fortune luck_of_the_sea lure");
		add(2, "frost_walker knockback fire_aspect punch");
		add(1, "vanishing_curse");
	}

	public static final Enchantment PROTECTION_ENVIRONMENTAL = getByKey(NamespacedKey.minecraft("protection"));
	public static final Enchantment LOOT_BONUS_BLOCKS = getByKey(NamespacedKey.minecraft("fortune"));
	public static final Enchantment VANISHING_CURSE = getByKey(NamespacedKey.minecraft("vanishing_curse"));

	private final NamespacedKey key;
	private final int maxLevel;

	private Enchantment(NamespacedKey key, int maxLevel) {
		this.key = key;
		this.maxLevel = maxLevel;
	}

	private static void add(int maxLevel, String keys) {
		for (String name : keys.split(" ")) {
			NamespacedKey key = NamespacedKey.minecraft(name);
			BY_KEY.put(key.toString(), new Enchantment(key, maxLevel));
		}
	}

	/**
	 * A null key throws NullPointerException here, where Bukkit returns null; an enchantment not
	 * listed in the static block, such as mending, also gives null, though Bukkit knows it.
	 */
	public static Enchantment getByKey(NamespacedKey key) {
		return BY_KEY.get(key.toString());
	}

	public NamespacedKey getKey() {
		return key;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	@Override
	public String toString() {
		return key.toString();
	}
}
