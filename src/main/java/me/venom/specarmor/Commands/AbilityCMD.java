/*
 * Handles the vab command, which flips a player's abilities flag kept in Main between on and off
 * and reports the new state with configured messages. Turning abilities off also takes away flight
 * the player got through the toggle-flight value that FlyCMD stores.
 */
package me.venom.specarmor.Commands;

import me.venom.specarmor.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AbilityCMD implements CommandExecutor{
	
	private Main plugin;
	
	public AbilityCMD(Main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("vab")) {
			if(!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getC().getString("Messages.notPlayer")));
				return true;
			}
			Player p = (Player)sender;
			// A player with no entry yet counts as on, so the very first use switches abilities
			// off.
			if(plugin.getAbility(p) == null)
				plugin.putAbility(p, true);
			if(plugin.getAbility(p)) {
				plugin.replaceAbility(p, false);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getC().getString("Messages.abilitiesOff")));
				// No toggle-flight entry means flight was never granted through the toggle, so
				// there is nothing to revoke.
				if(plugin.getToggleFlight(p) == null)
					return true;
				if(plugin.getToggleFlight(p) == 1) {
					plugin.replaceToggleFlight(p, 0);
					p.setAllowFlight(false);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getC().getString("Messages.flyAbilityOff")));
				}
				return true;
			}else {
				plugin.replaceAbility(p, true);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getC().getString("Messages.abilitiesOn")));
				return true;
			}
		}
		return true;
	}

}
