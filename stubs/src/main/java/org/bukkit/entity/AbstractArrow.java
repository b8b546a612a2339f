// Stand-in for the Bukkit server: an arrow in flight, which may or may not be picked up.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class AbstractArrow extends Entity {
	public enum PickupStatus {
		DISALLOWED, ALLOWED, CREATIVE_ONLY
	}

	private final Vector velocity;
	private PickupStatus pickupStatus = PickupStatus.ALLOWED;

	public AbstractArrow(Location location, Vector velocity) {
		super("Arrow", location);
		this.velocity = velocity;
	}

	public PickupStatus getPickupStatus() {
		return pickupStatus;
	}

	public void setPickupStatus(PickupStatus status) {
		pickupStatus = status;
	}

	@Override
	public String toString() {
		return "arrow from " + getLocation() + " towards " + velocity + ", pickup " + pickupStatus;
	}
}
