// Stand-in for the Bukkit server: a human with an inventory, an ender chest, a game mode and an open window.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity {
	private final PlayerInventory inventory = new PlayerInventory();
	private final Inventory enderChest = new Inventory(27, "Ender Chest");
	private GameMode gameMode = GameMode.SURVIVAL;
	private InventoryView openView;

	public HumanEntity(String name, Location location) {
		super(name, location);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public InventoryView openInventory(Inventory inventory) {
		openView = new InventoryView(inventory, this);
		return openView;
	}

	/**
	 * Both arguments are ignored here; in Bukkit, with force false and no workbench at the
	 * location, nothing opens and null is returned.
	 */
	public InventoryView openWorkbench(Location location, boolean force) {
		return openInventory(new Inventory(10, "Crafting"));
	}

	public InventoryView getOpenInventory() {
		return openView;
	}

	public void closeInventory() {
		openView = null;
	}
}
