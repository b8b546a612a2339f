// Stand-in for the Bukkit server: the potion effects SpecialArmor gives.
package org.bukkit.potion;

public enum PotionEffectType {
	BLINDNESS, WEAKNESS
}
