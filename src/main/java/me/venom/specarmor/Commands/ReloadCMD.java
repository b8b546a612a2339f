/*
 * Handles the vreload command for senders with the specarmor.reload permission, reloading the
 * plugin configuration and then calling saveC.
 */
package me.venom.specarmor.Commands;

import me.venom.specarmor.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadCMD implements CommandExecutor{
	
	private Main pl;
	
	public ReloadCMD(Main pl) {
		this.pl = pl;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("vreload")) {
			if(!sender.hasPermission("specarmor.reload")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getC().getString("Messages.noPermission")));
				return true;
			}
			// Any exception from reloading or saving is caught and answered with the reloadError
			// message, so the command still returns true.
			try {
				pl.reloadConfig();
				pl.saveC();
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getC().getString("Messages.configReloaded")));
				return true;
			}catch(Exception e) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getC().getString("Messages.reloadError")));
				return true;
			}
		}
		return true;
	}
}
