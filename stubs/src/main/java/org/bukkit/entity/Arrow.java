// Stand-in for the Bukkit server: an arrow.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Arrow extends AbstractArrow {
	public Arrow(Location location, Vector velocity) {
		super(location, velocity);
	}
}
