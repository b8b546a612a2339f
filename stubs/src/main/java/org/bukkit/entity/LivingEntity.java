// Stand-in for the Bukkit server: an entity with health and potion effects, which can launch projectiles.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Console;
import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class LivingEntity extends Entity {
	private final List<PotionEffect> effects = new ArrayList<>();
	private double health = 20;
	private Player killer;

	public LivingEntity(String name, Location location) {
		super(name, location);
	}

	public double getHealth() {
		return health;
	}

	public void damage(double amount) {
		health = Math.max(0, health - amount);
		Console.print(getName() + " took " + amount + " damage, health " + health);
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect);
	}

	public List<PotionEffect> getActivePotionEffects() {
		return effects;
	}

	public <T extends Entity> T launchProjectile(Class<? extends T> projectile, Vector velocity) {
		// Always spawns an Arrow whatever class is asked for, so the cast throws for any other
		// projectile type; Bukkit spawns the requested type.
		Arrow arrow = new Arrow(getLocation(), velocity);
		getWorld().getEntities().add(arrow);
		return projectile.cast(arrow);
	}
}
