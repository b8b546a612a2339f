// Stand-in for the Bukkit server: an entity in the world, which can be told things and may be an operator.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Console;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Entity implements CommandSender {
	private final UUID uniqueId = UUID.randomUUID();
	private final String name;
	private final List<String> messages = new ArrayList<>();
	private Location location;
	private boolean op;

	public Entity(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	@Override
	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Entity other : getWorld().getEntities()) {
			if (other != this && Math.abs(other.location.getX() - location.getX()) <= x
					&& Math.abs(other.location.getY() - location.getY()) <= y
					&& Math.abs(other.location.getZ() - location.getZ()) <= z) {
				near.add(other);
			}
		}
		return near;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		Console.print("[" + name + "] " + message);
	}

	public List<String> getMessages() {
		return messages;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Any permission name gets the op flag here; Bukkit also grants non-operators permissions
		// whose default is true, and can deny some to operators.
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}
}
