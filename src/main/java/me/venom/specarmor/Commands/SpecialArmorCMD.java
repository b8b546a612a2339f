/*
 * Handles the specarmor command by refilling the plugin's shared inventory from getInv and opening
 * it for the player. Slots 0 to 53 are laid out as rows of nine. The top row is glass with a book
 * in the middle, the next four rows hold one column per armor set, and the bottom row is glass.
 */
package me.venom.specarmor.Commands;

import java.util.ArrayList;

import me.venom.specarmor.Armor.ArmorCrafting;
import me.venom.specarmor.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SpecialArmorCMD implements CommandExecutor{
	
	private Main pl;
	/**
	 * Lore buffer reused for the book, cleared on every rebuild so lines do not pile up across
	 * openings.
	 */
	private ArrayList<String> lore = new ArrayList<String>();
	
	public SpecialArmorCMD(Main pl) {
		this.pl = pl;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("specarmor")) {
			if(!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.pl.getC().getString("Messages.notPlayer")));
				return true;
			}
			Player p = (Player)sender;
			// The inventory is refilled before each opening, and every player opens the same
			// shared inventory object.
			this.putItemsInInventory(pl.getInv());
			p.openInventory(pl.getInv());
		}
		
		return true;
	}
	
	private void putItemsInInventory(Inventory inv) {
		
		ArmorCrafting ac = new ArmorCrafting(pl);
		
		// SETOVANJE POTREBNOG ITEMA KOJI SE KORISTI PRI CRAFTOVANJU ARMORA
		ac.setPart("helmet", 0);
		ac.setPart("chestplate", 1);
		ac.setPart("leggings", 2);
		ac.setPart("boots", 3);
		
		// Column i, from 0 to 8, holds one armor set: the ArmorCrafting call for i runs first,
		// then getPotrebno(0) to (3) fill rows one to four, so i=2 fills slots 11, 20, 29 and 38.
		for(int i = 0; i < 9; i++) {
			if(i == 0) {
				ac.crafterArmor();
			}
			else if(i == 1) {
				ac.smelterArmor();
			}
			else if(i == 2) {
				ac.marksmanArmor();
			}
			else if(i == 3) {
				ac.enchanterArmor();
			}
			else if(i == 4) {
				ac.enderArmor();
			}
			else if(i == 5) {
				ac.featherArmor();
			}
			else if(i == 6) {
				ac.shinyArmor();
			}
			else if(i == 7) {
				ac.demonicArmor();
			}
			else if(i == 8) {
				ac.magmaticArmor();
			}
			
			putInv(i+9, pl.getPotrebno(0));
			putInv(i+18, pl.getPotrebno(1));
			putInv(i+27, pl.getPotrebno(2));
			putInv(i+36, pl.getPotrebno(3));
			
		}
		
		// SETOVANJE KNJIGE, GLASSPANEOVA
		
		ItemStack book = new ItemStack(Material.ENCHANTED_BOOK);
		ItemMeta bookMeta = book.getItemMeta();
		bookMeta.setDisplayName("§fAuthor: §6Quillfox");
		lore.clear();
		lore.add(" ");
		lore.add("§fPlugin: §6Special Armor");
		lore.add("§fVersion: §6" + pl.getDescription().getVersion());
		lore.add("§fAuthor: §6Quillfox");
		bookMeta.setLore(lore);
		book.setItemMeta(bookMeta);
		
		ItemStack glass = new ItemStack(Material.WHITE_STAINED_GLASS_PANE);
		ItemMeta glassMeta = glass.getItemMeta();
		glassMeta.setDisplayName(" ");
		glass.setItemMeta(glassMeta);
		
		// Slot 4 is first set to glass and then overwritten by the book, centering it in the top
		// row.
		for(int i = 0; i < 9; i++) {
			putInv(i, glass);
			if(i == 4) {
				putInv(i, book);
			}
		}

		// Slots 45 to 53 form the bottom glass row.
		for(int i = 45; i <= 53; i++)
			putInv(i, glass);
	}
	
	private void putInv(int slot, ItemStack item) {
		this.pl.getInv().setItem(slot, item);
	}

}
