/*
 * Turns clicks in an inventory view titled "Special Armor - Armors" into armor crafting. The
 * column of the clicked slot picks one of nine armor sets, and the row picks the piece. Players
 * without the admin permission pay a fixed count of one material per set, counted across their
 * whole inventory, and then receive pl.getPotrebno(item). On every move, flight is revoked when
 * the stored flight flag is 1 but any worn piece is not the matching "Feather" piece. Join and
 * quit keep the per-player ability and flight entries held through pl in step.
 */
package me.venom.specarmor.Events;

import me.venom.specarmor.Armor.ArmorCrafting;
import me.venom.specarmor.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class EventListener implements Listener{

    /**
     * Kept from the constructor and used by every handler to read settings and messages through
     * pl.getC() and to reach the per-player ability and flight entries.
     */
    private Main pl;

    public EventListener(Main pl){
        this.pl=pl;
    }

    /**
     * Acts only on the named menu. It cancels every click it handles, so menu icons never move.
     * The row above the grid and raw slots 45 and up do nothing, and a disabled set closes the
     * menu.
     */
    @EventHandler
    public void onClick(InventoryClickEvent e) {
        HumanEntity p = e.getWhoClicked();
        if(e.getView().getTitle().equals("Special Armor - Armors")) {
            // Clicks that carry no current item leave the menu without cancelling or charging
            // anything.
            if (e.getCurrentItem() == null) {
                return;
            }
            // setPart is called with each piece name and the row index that item takes below (0 to
            // 3), before the set method for the clicked column is called on ac.
            ArmorCrafting ac = new ArmorCrafting(pl);
            ac.setPart("helmet",0);
            ac.setPart("chestplate",1);
            ac.setPart("leggings",2);
            ac.setPart("boots",3);
            // Defaults: item 0 is the first row, armorType 0 matches no payment case, and needed
            // is only set for players without the admin permission.
            int item = 0;
            int armorType = 0;
            int needed = 0;
            // Raw slots 0 to 8 form the top row, outside the nine-by-four crafting grid, so clicks
            // there are cancelled and ignored.
            if(e.getRawSlot()>=0&&e.getRawSlot()<=8){
                e.setCancelled(true);
                return;
            }
            // Grid slots end at 44, so raw slot 45 and above is cancelled before any set or piece
            // is chosen.
            if(e.getRawSlot()>=45){
                e.setCancelled(true);
                return;
            }
            // The column of the clicked slot selects the armor set
            switch (e.getRawSlot()) {
                case 9:
                case 18:
                case 27:
                case 36:
                    // Each case repeats one pattern: if the set's Enabled flag is false, send
                    // Messages.armorDisabled, cancel, close the view and stop before any payment.
                    // Raw slots 9, 18, 27 and 36 share column 0.
                    if(!pl.getC().getBoolean("Armors.CraftingArmor.Enabled")){ p.sendMessage(ChatColor.translateAlternateColorCodes('&',pl.getC().getString("Messages.armorDisabled"))); e.setCancelled(true); p.closeInventory(); return;}
                    ac.crafterArmor();
                    // armorType runs from 1 to 9 by column, and armorType minus one is the
                    // materialCounts index and material paid for that set.
                    armorType = 1;
                    break;
                case 10:
                case 19:
                case 28:
                case 37:
                    if(!pl.getC().getBoolean("Armors.SmeltingArmor.Enabled")){ p.sendMessage(ChatColor.translateAlternateColorCodes('&',pl.getC().getString("Messages.armorDisabled"))); e.setCancelled(true); p.closeInventory(); return;}
                    ac.smelterArmor();
                    armorType = 2;
                    break;
                case 11:
                case 20:
                case 29:
                case 38:
                    if(!pl.getC().getBoolean("Armors.MarksmanArmor.Enabled")){ p.sendMessage(ChatColor.translateAlternateColorCodes('&',pl.getC().getString("Messages.armorDisabled"))); e.setCancelled(true); p.closeInventory(); return;}
                    ac.marksmanArmor();
                    armorType = 3;
                    break;
                case 12:
                case 21:
                case 30:
                case 39:
                    if(!pl.getC().getBoolean("Armors.EnchantArmor.Enabled")){ p.sendMessage(ChatColor.translateAlternateColorCodes('&',pl.getC().getString("Messages.armorDisabled"))); e.setCancelled(true); p.closeInventory(); return;}
                    ac.enchanterArmor();
                    armorType = 4;
                    break;
                case 13:
                case 22:
                case 31:
                case 40:
                    if(!pl.getC().getBoolean("Armors.EnderArmor.Enabled")){ p.sendMessage(ChatColor.translateAlternateColorCodes('&',pl.getC().getString("Messages.armorDisabled"))); e.setCancelled(true); p.closeInventory(); return;}
                    ac.enderArmor();
                    armorType = 5;
                    break;
                case 14:
                case 23:
                case 32:
                case 41:
                    if(!pl.getC().getBoolean("Armors.FeatherArmor.Enabled")){ p.sendMessage(ChatColor.translateAlternateColorCodes('&',pl.getC().getString("Messages.armorDisabled"))); e.setCancelled(true); p.closeInventory(); return;}
                    ac.featherArmor();
                    armorType = 6;
                    break;
                case 15:
                case 24:
                case 33:
                case 42:
                    if(!pl.getC().getBoolean("Armors.ShinyArmor.Enabled")){ p.sendMessage(ChatColor.translateAlternateColorCodes('&',pl.getC().getString("Messages.armorDisabled"))); e.setCancelled(true); p.closeInventory(); return;}
                    ac.shinyArmor();
                    armorType = 7;
                    break;
                case 16:
                case 25:
                case 34:
                case 43:
                    if(!pl.getC().getBoolean("Armors.DemonicArmor.Enabled")){ p.sendMessage(ChatColor.translateAlternateColorCodes('&',pl.getC().getString("Messages.armorDisabled"))); e.setCancelled(true); p.closeInventory(); return;}
                    ac.demonicArmor();
                    armorType = 8;
                    break;
                case 17:
                case 26:
                case 35:
                case 44:
                    if(!pl.getC().getBoolean("Armors.MagmaticArmor.Enabled")){ p.sendMessage(ChatColor.translateAlternateColorCodes('&',pl.getC().getString("Messages.armorDisabled"))); e.setCancelled(true); p.closeInventory(); return;}
                    ac.magmaticArmor();
                    armorType = 9;
                    break;
            }
            // The row of the clicked slot selects the armor piece
            if(e.getRawSlot()>=9&&e.getRawSlot()<=17){
                item = 0;
            }else if(e.getRawSlot()>=18&&e.getRawSlot()<=26){
                item = 1;
            }else if(e.getRawSlot()>=27&&e.getRawSlot()<=35){
                item = 2;
            }else if(e.getRawSlot()>=36&&e.getRawSlot()<=44){
                item = 3;
            }
            // Players with specarmor.admin skip counting and payment entirely and still receive
            // the item below. Rows map to item 0 for raw slots 9 to 17, 1 for 18 to 26, 2 for 27
            // to 35 and 3 for 36 to 44.
            if(!p.hasPermission("specarmor.admin")) {
                if (item == 0) {
                    // Cost by row is 5, 8, 7 or 4. Example: raw slot 29 is column 2 (case 29,
                    // armorType 3) in the 27 to 35 row (item 2), so it needs 7 bows.
                    needed = 5;
                } else if (item == 1) {
                    needed = 8;
                } else if (item == 2) {
                    needed = 7;
                } else {
                    needed = 4;
                }
                // One total per set material, indexed as armorType minus one. Java already
                // zero-fills the array, so the loop that follows only repeats that.
                int[] materialCounts = new int[9];
                for (int i = 0; i < 9; i++) {
                    materialCounts[i] = 0;
                }
                // Sums stack amounts over every inventory slot, so materials split across stacks
                // count together. For example, stacks of 3 and 4 feathers give 7. Empty slots
                // return null and are skipped.
                for (int i = 0; i < p.getInventory().getSize(); i++) {
                    if (p.getInventory().getItem(i) != null) {
                        if (p.getInventory().getItem(i).getType() == Material.CRAFTING_TABLE) {
                            materialCounts[0]+=p.getInventory().getItem(i).getAmount();
                        }
                        if (p.getInventory().getItem(i).getType() == Material.FURNACE) {
                            materialCounts[1]+=p.getInventory().getItem(i).getAmount();
                        }
                        if (p.getInventory().getItem(i).getType() == Material.BOW) {
                            materialCounts[2]+=p.getInventory().getItem(i).getAmount();
                        }
                        if (p.getInventory().getItem(i).getType() == Material.ENCHANTED_BOOK) {
                            materialCounts[3]+=p.getInventory().getItem(i).getAmount();
                        }
                        if (p.getInventory().getItem(i).getType() == Material.ENDER_EYE) {
                            materialCounts[4]+=p.getInventory().getItem(i).getAmount();
                        }
                        if (p.getInventory().getItem(i).getType() == Material.FEATHER) {
                            materialCounts[5]+=p.getInventory().getItem(i).getAmount();
                        }
                        if (p.getInventory().getItem(i).getType() == Material.EMERALD) {
                            materialCounts[6]+=p.getInventory().getItem(i).getAmount();
                        }
                        if (p.getInventory().getItem(i).getType() == Material.NETHER_STAR) {
                            materialCounts[7]+=p.getInventory().getItem(i).getAmount();
                        }
                        if (p.getInventory().getItem(i).getType() == Material.MAGMA_BLOCK) {
                            materialCounts[8]+=p.getInventory().getItem(i).getAmount();
                        }
                    }
                }
                // The total is checked before removal, so removeItem is only reached when the
                // inventory holds at least needed of the material. If the total is short, the
                // player gets Messages.notEnoughItems, the click is cancelled, and nothing is
                // taken or given.
                switch (armorType) {
                    case 1:
                        if (materialCounts[0] < needed) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getC().getString("Messages.notEnoughItems")));
                            e.setCancelled(true);
                            return;
                        }
                        // removeItem takes needed units from as many stacks as it has to, which
                        // the count above guarantees is possible.
                        p.getInventory().removeItem(new ItemStack(Material.CRAFTING_TABLE, needed));
                        break;
                    case 2:
                        if (materialCounts[1] < needed) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getC().getString("Messages.notEnoughItems")));
                            e.setCancelled(true);
                            return;
                        }
                        p.getInventory().removeItem(new ItemStack(Material.FURNACE, needed));
                        break;
                    case 3:
                        if (materialCounts[2] < needed) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getC().getString("Messages.notEnoughItems")));
                            e.setCancelled(true);
                            return;
                        }
                        p.getInventory().removeItem(new ItemStack(Material.BOW, needed));
                        break;
                    case 4:
                        if (materialCounts[3] < needed) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getC().getString("Messages.notEnoughItems")));
                            e.setCancelled(true);
                            return;
                        }
                        p.getInventory().removeItem(new ItemStack(Material.ENCHANTED_BOOK, needed));
                        break;
                    case 5:
                        if (materialCounts[4] < needed) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getC().getString("Messages.notEnoughItems")));
                            e.setCancelled(true);
                            return;
                        }
                        p.getInventory().removeItem(new ItemStack(Material.ENDER_EYE, needed));
                        break;
                    case 6:
                        if (materialCounts[5] < needed) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getC().getString("Messages.notEnoughItems")));
                            e.setCancelled(true);
                            return;
                        }
                        p.getInventory().removeItem(new ItemStack(Material.FEATHER, needed));
                        break;
                    case 7:
                        if (materialCounts[6] < needed) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getC().getString("Messages.notEnoughItems")));
                            e.setCancelled(true);
                            return;
                        }
                        p.getInventory().removeItem(new ItemStack(Material.EMERALD, needed));
                        break;
                    case 8:
                        if (materialCounts[7] < needed) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getC().getString("Messages.notEnoughItems")));
                            e.setCancelled(true);
                            return;
                        }
                        p.getInventory().removeItem(new ItemStack(Material.NETHER_STAR, needed));
                        break;
                    case 9:
                        if (materialCounts[8] < needed) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getC().getString("Messages.notEnoughItems")));
                            e.setCancelled(true);
                            return;
                        }
                        p.getInventory().removeItem(new ItemStack(Material.MAGMA_BLOCK, needed));
                        break;
                }
            }
            // Reached by admins, and by other players after paying. The reward depends only on the
            // row index, not on the set column.
            p.getInventory().addItem(pl.getPotrebno(item));
            // The %item% placeholder in Messages.successfullyCrafted is replaced with the display
            // name of pl.getPotrebno(item).
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',pl.getC().getString("Messages.successfullyCrafted").replaceAll("%item%",pl.getPotrebno(item).getItemMeta().getDisplayName())));
            // Cancelling after adding the reward keeps the clicked menu icon in place.
            e.setCancelled(true);
        }
    }

    /**
     * Checks the four worn pieces in helmet, chestplate, leggings, boots order against "Feather "
     * plus the part name. The first missing or mismatched piece resets the flag to 0, turns flight
     * off, sends Messages.putArmor and returns, so the message goes out once per reset.
     */
    @EventHandler
    public void onMove(PlayerMoveEvent e){
        ItemStack[] armor = new ItemStack[4];
        String[] part = new String[4];
        Player p = e.getPlayer();
        armor[0] = p.getInventory().getHelmet();
        armor[1] = p.getInventory().getChestplate();
        armor[2] = p.getInventory().getLeggings();
        armor[3] = p.getInventory().getBoots();
        part[0] = "Helmet";
        part[1] = "Chestplate";
        part[2] = "Leggings";
        part[3] = "Boots";
        // A player with no flight entry gets 0 first, so the comparison with 1 below always has a
        // value.
        if(pl.getToggleFlight(p)==null){
            pl.putToggleFlight(p,0);
        }
        for(int i=0;i<4;i++){
            // Only players whose flag is 1 are checked, and only while FeatherArmor is enabled.
            // Once the flag drops to 0, later moves pass through here silently.
            if(pl.getC().getBoolean("Armors.FeatherArmor.Enabled")&&pl.getToggleFlight(p)==1){
                if(armor[i] == null){
                    pl.replaceToggleFlight(p,0);
                    p.setAllowFlight(false);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',pl.getC().getString("Messages.putArmor")));
                    return;
                }
                // Names must match exactly. For example, a chestplate named "Feather Chestplate"
                // passes at i equals 1, but any other name or colour prefix fails.
                if(!armor[i].getItemMeta().getDisplayName().equals("Feather "+part[i])){
                    pl.replaceToggleFlight(p,0);
                    p.setAllowFlight(false);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',pl.getC().getString("Messages.putArmor")));
                    return;
                }
            }
        }
    }

    /**
     * Any old ability entry is removed first, so each join ends with an entry of true for this
     * player.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        Player p = e.getPlayer();
        if(pl.getAbility(p)!=null){
            pl.removeAbility(p);
        }
        pl.putAbility(p,true);
    }

    /**
     * Drops both per-player entries on leave. The next join writes a fresh ability entry, and the
     * next move writes a fresh flight flag of 0.
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        Player p = e.getPlayer();
        if(pl.getAbility(p)!=null){
            pl.removeAbility(p);
        }
        if(pl.getToggleFlight(p)!=null){
            pl.removeToggleFlight(p);
        }
    }

}
