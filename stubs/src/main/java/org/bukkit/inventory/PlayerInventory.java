// Stand-in for the Bukkit server: a player's 36 slots, slot 0 being the main hand, and the four armor slots.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	/** Boots, leggings, chestplate, helmet. */
	private final ItemStack[] armor = new ItemStack[4];

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public ItemStack getItemInMainHand() {
		ItemStack hand = getItem(0);
		return hand == null ? new ItemStack(Material.AIR, 0) : hand;
	}

	public ItemStack[] getArmorContents() {
		return armor;
	}

	public ItemStack getHelmet() {
		return armor[3];
	}

	public ItemStack getChestplate() {
		return armor[2];
	}

	public ItemStack getLeggings() {
		return armor[1];
	}

	public ItemStack getBoots() {
		return armor[0];
	}
}
