package me.venom.specarmor.Armor;

import java.util.ArrayList;

import me.venom.specarmor.Main;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Every array field is scratch space reused by each builder and recipe block. Index i in part,
 * armor, leatherArmorMeta and recipe always refers to the same piece: 0 is the helmet, 1 the
 * chestplate, 2 the leggings and 3 the boots.
 */
public class ArmorCrafting
{
    /**
     * Supplies the objects behind getC, getAC and getSrw and the postaviPotrebno hook. armorCraft
     * and every builder dereference it, so it must be set before any of them run.
     */
    private Main plugin;
    public ArmorCrafting(Main plugin) { this.plugin=plugin;}

    /**
     * Refilled by every enabled block in armorCraft. After the call it holds the recipes of the
     * last enabled set, or nulls if no set was enabled.
     */
    private ShapedRecipe[] recipe = new ShapedRecipe[4];
    /**
     * Rebuilt for each recipe from a lowercase prefix plus a part name, e.g. "ender_" + "boots"
     * gives ender_boots. The nine prefixes differ, so all 36 possible recipes get distinct keys.
     */
    private NamespacedKey key;
    /**
     * Used both in recipe keys and in the display-name config path. The order must match armor[]:
     * 0 helmet, 1 chestplate, 2 leggings, 3 boots.
     */
    private String[] part = new String[4];

    /**
     * Result items of the most recent builder. Builders assign new ItemStack objects instead of
     * editing the old ones, so items already given to a ShapedRecipe are not altered by the next
     * builder.
     */
    private ItemStack[] armor = new ItemStack[4];
    private ItemMeta[] armorMeta = new ItemMeta[4];
    /**
     * Holds one meta per piece, cast from getItemMeta. The cast holds because every item built
     * here is a leather armor material.
     */
    private LeatherArmorMeta[] leatherArmorMeta = new LeatherArmorMeta[4];
    /**
     * Lore lines shared by the four pieces of the set being built. Every builder clears it first,
     * so one set's lines never carry over into the next set.
     */
    private ArrayList<String> lore = new ArrayList<>();

    /**
     * Each block must call its builder before creating recipes, because ShapedRecipe takes
     * armor[i] as its result and the array would otherwise still hold the previous set. A disabled
     * set is skipped entirely.
     */
    public void armorCraft()
    {
        // Reset here because setPart may have changed an entry, and these names form the recipe
        // keys built below.
        part[0]="helmet";
        part[1]="chestplate";
        part[2]="leggings";
        part[3]="boots";
        // The nine blocks below repeat the same steps: build items, create keyed recipes, set
        // shapes and ingredient, then register. They differ only in flag path, key prefix, builder
        // and ingredient.
        if(plugin.getC().getBoolean("Armors.CraftingArmor.Enabled"))
        {
            crafterArmor();
            for(int i=0; i<4; i++)
            {
                // For i = 0 this yields crafting_helmet. NamespacedKey accepts only lowercase
                // keys, which both the prefixes and the part names satisfy.
                key = new NamespacedKey(plugin, "crafting_" + part[i]);
                recipe[i] = new ShapedRecipe(key, armor[i]);
            }
            // In each row '*' is the ingredient and a space is an empty slot. The helmet takes 5
            // items in a 3x2 grid, with the centre of the bottom row open.
            recipe[0].shape("***", "* *");
            // Chestplate takes 8 items; only the top middle slot is empty.
            recipe[1].shape("* *", "***", "***");
            // Leggings take 7 items, with gaps in the middle of the lower two rows.
            recipe[2].shape("***", "* *", "* *");
            // Boots take 4 items in a 3x2 grid, with the middle column empty.
            recipe[3].shape("* *", "* *");
            for(int i=0; i<4; i++)
            {
                // setIngredient must come after shape, because the character has to appear in the
                // shape already. Every '*' in all four shapes becomes a crafting table.
                recipe[i].setIngredient('*', Material.CRAFTING_TABLE);
                // Registered at once, before the next block overwrites recipe[i] with another
                // set's recipe.
                plugin.getSrw().addRecipe(recipe[i]);
            }
        }
        if(plugin.getC().getBoolean("Armors.SmeltingArmor.Enabled"))
        {
            // Same steps as the crafting block, with keys prefixed smelting_.
            smelterArmor();
            for(int i=0; i<4; i++)
            {
                key = new NamespacedKey(plugin, "smelting_" + part[i]);
                recipe[i] = new ShapedRecipe(key, armor[i]);
            }
            recipe[0]. shape("***", "* *");
            recipe[1].shape("* *", "***", "***");
            recipe[2].shape("***", "* *", "* *");
            recipe[3].shape("* *", "* *");
            for(int i=0; i<4; i++)
            {
                // Furnaces fill every '*' here, so a smelting chestplate costs 8 furnaces.
                recipe[i].setIngredient('*', Material.FURNACE);
                plugin.getSrw().addRecipe(recipe[i]);
            }
        }
        if(plugin.getC().getBoolean("Armors.MarksmanArmor.Enabled"))
        {
            // Marksman pieces are built with their own green-toned dye before their recipes are
            // made.
            marksmanArmor();
            for(int i=0; i<4; i++)
            {
                key = new NamespacedKey(plugin, "marksman_" + part[i]);
                recipe[i] = new ShapedRecipe(key, armor[i]);
            }
            recipe[0]. shape("***", "* *");
            recipe[1].shape("* *", "***", "***");
            recipe[2].shape("***", "* *", "* *");
            recipe[3].shape("* *", "* *");
            for(int i=0; i<4; i++)
            {
                // Bows fill every slot, so marksman boots cost 4 bows.
                recipe[i].setIngredient('*', Material.BOW);
                plugin.getSrw().addRecipe(recipe[i]);
            }
        }
        if(plugin.getC().getBoolean("Armors.EnchantArmor.Enabled"))
        {
            // Fills armor[] from the EnchanterArmor lore and name paths, while the flag above is
            // read from EnchantArmor.
            enchanterArmor();
            for(int i=0; i<4; i++)
            {
                key = new NamespacedKey(plugin, "enchanter_" + part[i]);
                recipe[i] = new ShapedRecipe(key, armor[i]);
            }
            recipe[0]. shape("***", "* *");
            recipe[1].shape("* *", "***", "***");
            recipe[2].shape("***", "* *", "* *");
            recipe[3].shape("* *", "* *");
            for(int i=0; i<4; i++)
            {
                // Only the material is given, so any enchanted book matches, whatever it stores.
                recipe[i].setIngredient('*', Material.ENCHANTED_BOOK);
                plugin.getSrw().addRecipe(recipe[i]);
            }
        }
        if(plugin.getC().getBoolean("Armors.EnderArmor.Enabled"))
        {
            enderArmor();
            for(int i=0; i<4; i++)
            {
                key = new NamespacedKey(plugin, "ender_" + part[i]);
                recipe[i] = new ShapedRecipe(key, armor[i]);
            }
            recipe[0]. shape("***", "* *");
            recipe[1].shape("* *", "***", "***");
            recipe[2].shape("***", "* *", "* *");
            recipe[3].shape("* *", "* *");
            for(int i=0; i<4; i++)
            {
                // Ender eyes fill every slot, so leggings need 7 of them.
                recipe[i].setIngredient('*', Material.ENDER_EYE);
                plugin.getSrw().addRecipe(recipe[i]);
            }
        }
        if(plugin.getC().getBoolean("Armors.FeatherArmor.Enabled"))
        {
            featherArmor();
            for(int i=0; i<4; i++)
            {
                key = new NamespacedKey(plugin, "feather_" + part[i]);
                recipe[i] = new ShapedRecipe(key, armor[i]);
            }
            recipe[0]. shape("***", "* *");
            recipe[1].shape("* *", "***", "***");
            recipe[2].shape("***", "* *", "* *");
            recipe[3].shape("* *", "* *");
            for(int i=0; i<4; i++)
            {
                // Feathers are the ingredient; a full feather set takes 5 + 8 + 7 + 4 = 24.
                recipe[i].setIngredient('*', Material.FEATHER);
                plugin.getSrw().addRecipe(recipe[i]);
            }
        }
        if(plugin.getC().getBoolean("Armors.ShinyArmor.Enabled"))
        {
            shinyArmor();
            for(int i=0; i<4; i++)
            {
                key = new NamespacedKey(plugin, "shiny_" + part[i]);
                recipe[i] = new ShapedRecipe(key, armor[i]);
            }
            recipe[0]. shape("***", "* *");
            recipe[1].shape("* *", "***", "***");
            recipe[2].shape("***", "* *", "* *");
            recipe[3].shape("* *", "* *");
            for(int i=0; i<4; i++)
            {
                // Emeralds fill every slot of the shiny pieces.
                recipe[i].setIngredient('*', Material.EMERALD);
                plugin.getSrw().addRecipe(recipe[i]);
            }
        }
        if(plugin.getC().getBoolean("Armors.DemonicArmor.Enabled"))
        {
            demonicArmor();
            for(int i=0; i<4; i++)
            {
                key = new NamespacedKey(plugin, "demonic_" + part[i]);
                recipe[i] = new ShapedRecipe(key, armor[i]);
            }
            recipe[0]. shape("***", "* *");
            recipe[1].shape("* *", "***", "***");
            recipe[2].shape("***", "* *", "* *");
            recipe[3].shape("* *", "* *");
            for(int i=0; i<4; i++)
            {
                // Nether stars are the ingredient, so a full demonic set costs 24 of them.
                recipe[i].setIngredient('*', Material.NETHER_STAR);
                plugin.getSrw().addRecipe(recipe[i]);
            }
        }
        if(plugin.getC().getBoolean("Armors.MagmaticArmor.Enabled"))
        {
            magmaticArmor();
            for(int i=0; i<4; i++)
            {
                key = new NamespacedKey(plugin, "magmatic_" + part[i]);
                recipe[i] = new ShapedRecipe(key, armor[i]);
            }
            recipe[0]. shape("***", "* *");
            recipe[1].shape("* *", "***", "***");
            recipe[2].shape("***", "* *", "* *");
            recipe[3].shape("* *", "* *");
            for(int i=0; i<4; i++)
            {
                // Magma blocks fill every slot; this is the last block, so recipe[] keeps these
                // recipes if the set is enabled.
                recipe[i].setIngredient('*', Material.MAGMA_BLOCK);
                plugin.getSrw().addRecipe(recipe[i]);
            }
        }
    }
    //Crafter Armor
    public void crafterArmor()
    {
        // The lore starts with a single-space line, then the set's configured lines, then the
        // shared loreOnEveryArmor line. Two configured lines therefore give four lore lines in
        // all.
        lore.clear();
        lore.add(" ");

        // Each & becomes §, the prefix Minecraft reads as a formatting code in item text. '&' has
        // no regex meaning, so replaceAll treats it literally.
        for(String lores : plugin.getAC().getStringList("Armors.CrafterArmor.lore"))
            lore.add(lores.replaceAll("&", "§"));
        // This path must resolve to a string, because replaceAll is called on the result directly.
        lore.add(plugin.getAC().getString("loreOnEveryArmor").replaceAll("&","§"));

        armor[0] = new ItemStack(Material.LEATHER_HELMET);
        armor[1] = new ItemStack(Material.LEATHER_CHESTPLATE);
        armor[2] = new ItemStack(Material.LEATHER_LEGGINGS);
        armor[3] = new ItemStack(Material.LEATHER_BOOTS);

        // addEnchantment checks that the enchantment fits the item and level. Protection at level
        // 1 on leather armor passes these checks.
        armor[0].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[1].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[2].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[3].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);

        // Resets the names so the builder reads the right name paths even when called directly
        // rather than through armorCraft.
        part[0]="helmet";
        part[1]="chestplate";
        part[2]="leggings";
        part[3]="boots";

        for(int i=0; i<4; i++)
        {
            // getItemMeta gives a separate meta object, so edits reach the item only through
            // setItemMeta below. That call must therefore come after every edit.
            leatherArmorMeta[i] = (LeatherArmorMeta) armor[i].getItemMeta();
            // Reads e.g. Armors.CrafterArmor.helmetName. Unlike the lore, the name is used without
            // the & conversion.
            leatherArmorMeta[i].setDisplayName(plugin.getAC().getString("Armors.CrafterArmor." + part[i] + "Name"));
            // Crafter pieces get no setColor, so they keep leather's default color. All four metas
            // receive the same lore list object.
            leatherArmorMeta[i].setLore(lore);
            armor[i].setItemMeta(leatherArmorMeta[i]);
            // Runs after setItemMeta with the piece index 0 to 3, so it receives the finished
            // item.
            plugin.postaviPotrebno(armor[i], i);
        }
    }
    //Smelter Armor
    public void smelterArmor()
    {
        // Same structure as crafterArmor; only the config section and the dye set on each piece
        // differ.
        lore.clear();
        lore.add(" ");

        for(String lores : plugin.getAC().getStringList("Armors.SmelterArmor.lore"))
            lore.add(lores.replaceAll("&", "§"));
        lore.add(plugin.getAC().getString("loreOnEveryArmor").replaceAll("&","§"));

        armor[0] = new ItemStack(Material.LEATHER_HELMET);
        armor[1] = new ItemStack(Material.LEATHER_CHESTPLATE);
        armor[2] = new ItemStack(Material.LEATHER_LEGGINGS);
        armor[3] = new ItemStack(Material.LEATHER_BOOTS);

        armor[0].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[1].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[2].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[3].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);

        part[0]="helmet";
        part[1]="chestplate";
        part[2]="leggings";
        part[3]="boots";

        for(int i=0; i<4; i++)
        {
            leatherArmorMeta[i] = (LeatherArmorMeta) armor[i].getItemMeta();
            leatherArmorMeta[i].setDisplayName(plugin.getAC().getString("Armors.SmelterArmor." + part[i] + "Name"));
            // fromRGB takes red, green and blue, each from 0 to 255, and throws outside that
            // range. All four pieces get the same color.
            leatherArmorMeta[i].setColor(Color.fromRGB(68,79,78));
            leatherArmorMeta[i].setLore(lore);
            armor[i].setItemMeta(leatherArmorMeta[i]);
            plugin.postaviPotrebno(armor[i], i);
        }
    }
    //Marksman Armor
    public void marksmanArmor()
    {
        // Clearing here discards the previous set's lore before the marksman lines are added.
        lore.clear();
        lore.add(" ");

        for(String lores : plugin.getAC().getStringList("Armors.MarksmanArmor.lore"))
            lore.add(lores.replaceAll("&", "§"));
        lore.add(plugin.getAC().getString("loreOnEveryArmor").replaceAll("&","§"));

        armor[0] = new ItemStack(Material.LEATHER_HELMET);
        armor[1] = new ItemStack(Material.LEATHER_CHESTPLATE);
        armor[2] = new ItemStack(Material.LEATHER_LEGGINGS);
        armor[3] = new ItemStack(Material.LEATHER_BOOTS);

        armor[0].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[1].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[2].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[3].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);

        part[0]="helmet";
        part[1]="chestplate";
        part[2]="leggings";
        part[3]="boots";

        for(int i=0; i<4; i++)
        {
            leatherArmorMeta[i] = (LeatherArmorMeta) armor[i].getItemMeta();
            leatherArmorMeta[i].setDisplayName(plugin.getAC().getString("Armors.MarksmanArmor." + part[i] + "Name"));
            leatherArmorMeta[i].setColor(Color.fromRGB(120,161,117));
            leatherArmorMeta[i].setLore(lore);
            armor[i].setItemMeta(leatherArmorMeta[i]);
            plugin.postaviPotrebno(armor[i], i);
        }
    }
    //Enchant Armor
    public void enchanterArmor()
    {
        lore.clear();
        lore.add(" ");

        // Lore and, below, display names come from the EnchanterArmor section.
        for(String lores : plugin.getAC().getStringList("Armors.EnchanterArmor.lore"))
            lore.add(lores.replaceAll("&", "§"));
        lore.add(plugin.getAC().getString("loreOnEveryArmor").replaceAll("&","§"));

        armor[0] = new ItemStack(Material.LEATHER_HELMET);
        armor[1] = new ItemStack(Material.LEATHER_CHESTPLATE);
        armor[2] = new ItemStack(Material.LEATHER_LEGGINGS);
        armor[3] = new ItemStack(Material.LEATHER_BOOTS);

        armor[0].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[1].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[2].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[3].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);

        part[0]="helmet";
        part[1]="chestplate";
        part[2]="leggings";
        part[3]="boots";

        for(int i=0; i<4; i++)
        {
            leatherArmorMeta[i] = (LeatherArmorMeta) armor[i].getItemMeta();
            leatherArmorMeta[i].setDisplayName(plugin.getAC().getString("Armors.EnchanterArmor." + part[i] + "Name"));
            leatherArmorMeta[i].setColor(Color.fromRGB(0,60,179));
            leatherArmorMeta[i].setLore(lore);
            armor[i].setItemMeta(leatherArmorMeta[i]);
            plugin.postaviPotrebno(armor[i], i);
        }
    }
    //Ender Armor
    public void enderArmor()
    {
        lore.clear();
        lore.add(" ");

        // Lines come from the EnderArmor section and get the same & conversion.
        for(String lores : plugin.getAC().getStringList("Armors.EnderArmor.lore"))
            lore.add(lores.replaceAll("&", "§"));
        lore.add(plugin.getAC().getString("loreOnEveryArmor").replaceAll("&","§"));

        armor[0] = new ItemStack(Material.LEATHER_HELMET);
        armor[1] = new ItemStack(Material.LEATHER_CHESTPLATE);
        armor[2] = new ItemStack(Material.LEATHER_LEGGINGS);
        armor[3] = new ItemStack(Material.LEATHER_BOOTS);

        armor[0].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[1].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[2].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[3].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);

        part[0]="helmet";
        part[1]="chestplate";
        part[2]="leggings";
        part[3]="boots";

        for(int i=0; i<4; i++)
        {
            leatherArmorMeta[i] = (LeatherArmorMeta) armor[i].getItemMeta();
            leatherArmorMeta[i].setDisplayName(plugin.getAC().getString("Armors.EnderArmor." + part[i] + "Name"));
            leatherArmorMeta[i].setColor(Color.fromRGB(132,70,148));
            leatherArmorMeta[i].setLore(lore);
            armor[i].setItemMeta(leatherArmorMeta[i]);
            plugin.postaviPotrebno(armor[i], i);
        }
    }
    //Feather Armor
    public void featherArmor()
    {
        lore.clear();
        lore.add(" ");

        for(String lores : plugin.getAC().getStringList("Armors.FeatherArmor.lore"))
            lore.add(lores.replaceAll("&", "§"));
        lore.add(plugin.getAC().getString("loreOnEveryArmor").replaceAll("&","§"));

        armor[0] = new ItemStack(Material.LEATHER_HELMET);
        armor[1] = new ItemStack(Material.LEATHER_CHESTPLATE);
        armor[2] = new ItemStack(Material.LEATHER_LEGGINGS);
        armor[3] = new ItemStack(Material.LEATHER_BOOTS);

        armor[0].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[1].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[2].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[3].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);

        part[0]="helmet";
        part[1]="chestplate";
        part[2]="leggings";
        part[3]="boots";

        for(int i=0; i<4; i++)
        {
            leatherArmorMeta[i] = (LeatherArmorMeta) armor[i].getItemMeta();
            leatherArmorMeta[i].setDisplayName(plugin.getAC().getString("Armors.FeatherArmor." + part[i] + "Name"));
            // All three channels are at their maximum of 255.
            leatherArmorMeta[i].setColor(Color.fromRGB(255,255,255));
            leatherArmorMeta[i].setLore(lore);
            armor[i].setItemMeta(leatherArmorMeta[i]);
            plugin.postaviPotrebno(armor[i], i);
        }
    }
    //Shiny Armor
    public void shinyArmor()
    {
        lore.clear();
        lore.add(" ");

        for(String lores : plugin.getAC().getStringList("Armors.ShinyArmor.lore"))
            lore.add(lores.replaceAll("&", "§"));
        lore.add(plugin.getAC().getString("loreOnEveryArmor").replaceAll("&","§"));

        armor[0] = new ItemStack(Material.LEATHER_HELMET);
        armor[1] = new ItemStack(Material.LEATHER_CHESTPLATE);
        armor[2] = new ItemStack(Material.LEATHER_LEGGINGS);
        armor[3] = new ItemStack(Material.LEATHER_BOOTS);

        armor[0].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[1].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[2].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[3].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);

        part[0]="helmet";
        part[1]="chestplate";
        part[2]="leggings";
        part[3]="boots";

        for(int i=0; i<4; i++)
        {
            leatherArmorMeta[i] = (LeatherArmorMeta) armor[i].getItemMeta();
            leatherArmorMeta[i].setDisplayName(plugin.getAC().getString("Armors.ShinyArmor." + part[i] + "Name"));
            // The same color is applied to every shiny piece.
            leatherArmorMeta[i].setColor(Color.fromRGB(38,212,255));
            leatherArmorMeta[i].setLore(lore);
            armor[i].setItemMeta(leatherArmorMeta[i]);
            plugin.postaviPotrebno(armor[i], i);
        }
    }
    //Demonic Armor
    public void demonicArmor()
    {
        lore.clear();
        lore.add(" ");

        for(String lores : plugin.getAC().getStringList("Armors.DemonicArmor.lore"))
            lore.add(lores.replaceAll("&", "§"));
        lore.add(plugin.getAC().getString("loreOnEveryArmor").replaceAll("&","§"));

        armor[0] = new ItemStack(Material.LEATHER_HELMET);
        armor[1] = new ItemStack(Material.LEATHER_CHESTPLATE);
        armor[2] = new ItemStack(Material.LEATHER_LEGGINGS);
        armor[3] = new ItemStack(Material.LEATHER_BOOTS);

        armor[0].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[1].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[2].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[3].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);

        part[0]="helmet";
        part[1]="chestplate";
        part[2]="leggings";
        part[3]="boots";

        for(int i=0; i<4; i++)
        {
            leatherArmorMeta[i] = (LeatherArmorMeta) armor[i].getItemMeta();
            leatherArmorMeta[i].setDisplayName(plugin.getAC().getString("Armors.DemonicArmor." + part[i] + "Name"));
            // All three channels are zero.
            leatherArmorMeta[i].setColor(Color.fromRGB(0,0,0));
            leatherArmorMeta[i].setLore(lore);
            armor[i].setItemMeta(leatherArmorMeta[i]);
            plugin.postaviPotrebno(armor[i], i);
        }
    }
    //Magmatic Armor
    public void magmaticArmor()
    {
        lore.clear();
        lore.add(" ");

        for(String lores : plugin.getAC().getStringList("Armors.MagmaticArmor.lore"))
            lore.add(lores.replaceAll("&", "§"));
        lore.add(plugin.getAC().getString("loreOnEveryArmor").replaceAll("&","§"));

        armor[0] = new ItemStack(Material.LEATHER_HELMET);
        armor[1] = new ItemStack(Material.LEATHER_CHESTPLATE);
        armor[2] = new ItemStack(Material.LEATHER_LEGGINGS);
        armor[3] = new ItemStack(Material.LEATHER_BOOTS);

        armor[0].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[1].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[2].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        armor[3].addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);

        part[0]="helmet";
        part[1]="chestplate";
        part[2]="leggings";
        part[3]="boots";

        for(int i=0; i<4; i++)
        {
            leatherArmorMeta[i] = (LeatherArmorMeta) armor[i].getItemMeta();
            leatherArmorMeta[i].setDisplayName(plugin.getAC().getString("Armors.MagmaticArmor." + part[i] + "Name"));
            // Only the red channel is set, at 255; green and blue are zero.
            leatherArmorMeta[i].setColor(Color.fromRGB(255,0,0));
            leatherArmorMeta[i].setLore(lore);
            armor[i].setItemMeta(leatherArmorMeta[i]);
            plugin.postaviPotrebno(armor[i], i);
        }
    }

    /**
     * broj must be 0 to 3, otherwise the array access throws ArrayIndexOutOfBoundsException. The
     * new name lasts only until the next armorCraft or builder call, since each resets all four
     * names first.
     */
    public void setPart(String value, int broj) { part[broj]=value; }
}
