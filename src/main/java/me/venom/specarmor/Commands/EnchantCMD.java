/*
 * Handles the vench command, which raises by one level each enchantment on the held item that is
 * below its maximum, then starts a per-player cooldown. The status read from ArmorAbilities after
 * getArmor decides the path: only 4 opens the upgrade, and any other value gets a refusal message.
 * Main keeps the cooldown end time as sledeciUse. The names, stari and novi arrays hold the
 * per-run report, filled during the upgrade loop and cleared as it is sent.
 */
package me.venom.specarmor.Commands;

import java.util.Random;

import me.venom.specarmor.Armor.ArmorAbilities;
import me.venom.specarmor.Main;

import org.bukkit.ChatColor;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.libs.org.apache.commons.lang3.StringUtils;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class EnchantCMD implements CommandExecutor{
	
	/**
	 * Table of the 28 enchantments the command can upgrade, filled by loadAllEnchs; its indexes 0
	 * to 27 match the loop bound in onCommand.
	 */
	private Enchantment[] ench = new Enchantment[28];
	/**
	 * Parallel report arrays indexed by y: display name here, old level in stari and new level in
	 * novi for each upgraded enchantment.
	 */
	private String[] names = new String[28];
	private int[] novi = new int[28];
	private int[] stari = new int[28];
	/**
	 * Set to 1 once the loop upgrades anything; reset to 0 at the start of each upgrade run.
	 */
	private int status = 0;
	private Main plugin;
	
	public EnchantCMD(Main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("vench")) {
			
			ArmorAbilities aa = new ArmorAbilities(plugin);
			
			if(!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getC().getString("Messages.notPlayer")));
				return true;
			}
			Player p = (Player)sender;
			
			// First-time players get zero entries so the comparison with 4 below never unboxes
			// null.
			if(aa.getStatus(p) == null)
				aa.putStatus(p, 0);
			
			if(aa.getLoreStatus(p) == null)
				aa.putLoreStatus(p, 0);
			
			aa.getArmor(p);
			
			if(aa.getStatus(p) == 4) {
				
				// A missing sledeciUse is stored as 0, which is always in the past, so a first use
				// is never on cooldown.
				if(plugin.getSledeciUse(p) == null)
					plugin.putSledeciUse(p, 0L);
				
				if(plugin.getSledeciUse(p) > System.currentTimeMillis()) {
					
					long[] vrijeme = new long[3];
					for(int i = 0; i < 3; i++)
						vrijeme[i] = 0L;
					
					// Remaining whole seconds are split by repeated subtraction of 60; for example
					// 3725 s leaves hours 1, minutes 2, seconds 5.
					vrijeme[0] = (plugin.getSledeciUse(p) - System.currentTimeMillis()) / 1000;
					while(vrijeme[0] >= 60) {
						vrijeme[1]++;
						vrijeme[0] -= 60;
						if(vrijeme[1] >= 60) {
							vrijeme[2]++;
							vrijeme[1] = 0;
						}
					}
					String message = plugin.getC().getString("Messages.timerMessage");
					message = message.replaceAll("%hours%", String.valueOf(vrijeme[2]));
					message = message.replaceAll("%minutes%", String.valueOf(vrijeme[1]));
					message = message.replaceAll("%seconds%", String.valueOf(vrijeme[0]));
					
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
					return true;
				}
				else {
					ItemStack hand = p.getInventory().getItemInMainHand();
					if(hand == null || hand.getEnchantments().size() <= 0) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getC().getString("Messages.enchanterNoItem")));
						return true;
					}
					
					loadAllEnchs();
					
					int y = 0;
					status = 0;
					for(int i = 0; i < 28; i++) {
						// Only enchantments present and below their maximum are raised: sharpness
						// 3 becomes 4, while unbreaking already at 3 is left alone and not
						// reported.
						if(hand.getEnchantments().get(ench[i]) != null) {
							int level = hand.getEnchantmentLevel(ench[i]);
							int max_level = ench[i].getMaxLevel();
							
							if(max_level > level && level >= 1) {
								
								hand.removeEnchantment(ench[i]);
								hand.addEnchantment(ench[i], level+1);
								// Cutting the first 10 characters drops the minecraft: namespace,
								// so minecraft:fire_aspect becomes fire_aspect, then Fire_aspect
								// after capitalize.
								names[y] = ench[i].getKey().toString().substring(10, ench[i].getKey().toString().length());
								names[y] = StringUtils.capitalize(names[y]);
								stari[y] = level;
								novi[y] = hand.getEnchantmentLevel(ench[i]);
								y++;
								status = 1;
								
							}
						}
					}
					
					// If nothing was upgradable, no cooldown starts and statuses stay as they are.
					if(status == 0) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getC().getString("Messages.nothingChanged")));
						return true;
					}
					// The curse roll runs only after a successful upgrade and only if the item
					// lacks Curse of Vanishing; nextInt(100)+1 gives 1 to 100, so a CurseChance of
					// 25 hits 25 of those values, 0 never and 100 always.
					if(plugin.getC().getBoolean("Armors.EnchantArmor.CurseEnabled") && hand.getEnchantments().get(Enchantment.VANISHING_CURSE) == null) {
						Random rand = new Random();
						int number = rand.nextInt(100) + 1;
						int chance = plugin.getC().getInt("Armors.EnchantArmor.CurseChance");
						if(number <= chance) {
							hand.addEnchantment(Enchantment.VANISHING_CURSE, 1);
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getC().getString("Messages.unluckyEnchanter")));
						}
					}
					
					// Cooldown is configured in seconds; 3600 puts sledeciUse one hour after now.
					long sledeciUse = System.currentTimeMillis() + (plugin.getC().getLong("Armors.EnchantArmor.Cooldown")*1000);
					plugin.removeSledeciUse(p);
					plugin.putSledeciUse(p, sledeciUse);
					aa.replaceStatus(p, 0);
					aa.replaceLoreStatus(p, 0);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getC().getString("Messages.enchantmentsChanged")));
					
					// Each name slot is nulled after printing so a later run with fewer upgrades
					// does not repeat old lines; stari and novi are just overwritten.
					for(int i = 0; i < 28; i++) {
						if(names[i] != null) {
							String message = plugin.getC().getString("Messages.enchantmentsUpgraded").replaceAll("%ench%", names[i]).replaceAll("%level%", String.valueOf(stari[i]))
								.replaceAll("%newlevel%", String.valueOf(novi[i]));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
						}
						names[i] = null;
					}
					return true;
				}
			}else {
				// Not status 4: a missing or false abilities flag gets its own message, otherwise
				// the player is told the armor is missing.
				if(plugin.getAbility(p) == null || !plugin.getAbility(p)) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getC().getString("Messages.enchanterAbilityOff")));
					return true;
				}
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getC().getString("Messages.noEnchArmor")));
				return true;
			}
		}
		return true;
	}
	
	/**
	 * Resolves the 28 enchantments by their minecraft namespaced keys; it is called on every
	 * upgrade run, before the loop reads ench.
	 */
	public void loadAllEnchs() {
		ench[0] = Enchantment.getByKey(NamespacedKey.minecraft("protection"));
		ench[1] = Enchantment.getByKey(NamespacedKey.minecraft("fire_protection"));
		ench[2] = Enchantment.getByKey(NamespacedKey.minecraft("feather_falling"));
		ench[3] = Enchantment.getByKey(NamespacedKey.minecraft("blast_protection"));
		ench[4] = Enchantment.getByKey(NamespacedKey.minecraft("projectile_protection"));
		ench[5] = Enchantment.getByKey(NamespacedKey.minecraft("respiration"));
		ench[6] = Enchantment.getByKey(NamespacedKey.minecraft("thorns"));
		ench[7] = Enchantment.getByKey(NamespacedKey.minecraft("depth_strider"));
		ench[8] = Enchantment.getByKey(NamespacedKey.minecraft("frost_walker"));
		ench[9] = Enchantment.getByKey(NamespacedKey.minecraft("sharpness"));
		ench[10] = Enchantment.getByKey(NamespacedKey.minecraft("smite"));
		ench[11] = Enchantment.getByKey(NamespacedKey.minecraft("bane_of_arthropods"));
		ench[12] = Enchantment.getByKey(NamespacedKey.minecraft("knockback"));
		ench[13] = Enchantment.getByKey(NamespacedKey.minecraft("fire_aspect"));
		ench[14] = Enchantment.getByKey(NamespacedKey.minecraft("looting"));
		ench[15] = Enchantment.getByKey(NamespacedKey.minecraft("sweeping"));
		ench[16] = Enchantment.getByKey(NamespacedKey.minecraft("unbreaking"));
		ench[17] = Enchantment.getByKey(NamespacedKey.minecraft("power"));
		ench[18] = Enchantment.getByKey(NamespacedKey.minecraft("punch"));
		ench[19] = Enchantment.getByKey(NamespacedKey.minecraft("loyalty"));
		ench[20] = Enchantment.getByKey(NamespacedKey.minecraft("impaling"));
		ench[21] = Enchantment.getByKey(NamespacedKey.minecraft("riptide"));
		ench[22] = Enchantment.getByKey(NamespacedKey.minecraft("quick_charge"));
		ench[23] = Enchantment.getByKey(NamespacedKey.minecraft("piercing"));
		ench[24] = Enchantment.getByKey(NamespacedKey.minecraft("efficiency"));
		ench[25] = Enchantment.getByKey(NamespacedKey.minecraft("fortune"));
		ench[26] = Enchantment.getByKey(NamespacedKey.minecraft("luck_of_the_sea"));
		ench[27] = Enchantment.getByKey(NamespacedKey.minecraft("lure"));
	}
}
