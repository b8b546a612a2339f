// Stand-in for the Bukkit server: a player, who may be allowed to fly and may be sneaking.
package org.bukkit.entity;

import org.bukkit.Location;

public class Player extends HumanEntity {
	private boolean allowFlight;
	private boolean sneaking;

	public Player(String name, Location location) {
		super(name, location);
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneak) {
		sneaking = sneak;
	}
}
