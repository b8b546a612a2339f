/*
 * Handles the vfly command, which toggles whether a survival or adventure player may fly when
 * ArmorAbilities reports status 6 after getArmor. Each toggle writes Main's toggle-flight value, 1
 * when flight is granted and 0 when removed, and AbilityCMD reads it to revoke flight when
 * abilities are switched off.
 */
package me.venom.specarmor.Commands;

import me.venom.specarmor.Armor.ArmorAbilities;
import me.venom.specarmor.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FlyCMD implements CommandExecutor {
	
	private Main plugin;
	
	public FlyCMD(Main plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("vfly")) {
			
			ArmorAbilities aa = new ArmorAbilities(plugin);
			
			if(!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getC().getString("Messages.notPlayer")));
				return true;
			}
			Player p = (Player)sender;
			// A first-time player gets a toggle-flight entry of 0, meaning no flight granted here.
			if(plugin.getToggleFlight(p) == null)
				plugin.putToggleFlight(p, 0);
			// Creative and spectator players are turned away before any status is read or changed.
			if(p.getGameMode() == GameMode.CREATIVE || p.getGameMode() == GameMode.SPECTATOR) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getC().getString("Messages.whyFly")));
				return true;
			}
			
			if(aa.getStatus(p) == null)
				aa.putStatus(p, 0);
			
			if(aa.getLoreStatus(p) == null)
				aa.putLoreStatus(p, 0);
			
			aa.getArmor(p);
			
			if(aa.getStatus(p) == 6) {
				// The current allowFlight state sets the direction, so flight allowed by anything
				// else is also switched off here.
				if(p.getAllowFlight()) {
					aa.replaceStatus(p, 0);
					aa.replaceLoreStatus(p, 0);
					p.setAllowFlight(false);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getC().getString("Messages.flightDisabled")));
					plugin.replaceToggleFlight(p, 0);
					return true;
				}else {
					// Status and lore status go back to 0 in both directions after toggling.
					aa.replaceStatus(p, 0);
					aa.replaceLoreStatus(p, 0);
					p.setAllowFlight(true);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getC().getString("Messages.flightEnabled")));
					plugin.replaceToggleFlight(p, 1);
					return true;
				}
			}else {
				// A missing or false abilities flag is reported before the missing-armor message.
				if(plugin.getAbility(p) == null || !plugin.getAbility(p)) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getC().getString("Messages.flyAbilityOff")));
					return true;
				}
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getC().getString("Messages.noFeatherArmor")));
				return true;
			}
		}
		return true;
	}

}
