// Stand-in for the Bukkit server: what a player did with a hand.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_AIR
}
