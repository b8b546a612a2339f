// Stand-in for the Bukkit server: the one world, its entities and the items dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class World {
	private final List<Entity> entities = new ArrayList<>();
	private final List<ItemStack> dropped = new ArrayList<>();

	public List<Entity> getEntities() {
		return entities;
	}

	public void dropItemNaturally(Location location, ItemStack item) {
		dropped.add(item);
		Console.print("dropped " + item + " at " + location);
	}

	public List<ItemStack> getDropped() {
		return dropped;
	}
}
