package me.venom.specarmor.Armor;

import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import me.venom.specarmor.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class ArmorAbilities implements Listener {
	
	
	private Main plugin;
	//za poziv pluginas.
	
	public ArmorAbilities(Main plugin) {
		this.plugin = plugin;
	}
	
	
	//hashovi
	private HashMap<UUID, Integer> status = new HashMap<>();
	private HashMap<UUID, Integer> loreStatus = new HashMap<>();
	private ItemStack[] armor = new ItemStack[4];
	private ItemMeta[] armorMeta = new ItemMeta[4];	
	private String[] armorName = new String[4];
	private HashMap<UUID, Long> timer = new HashMap<>();
	
	
	private long getMil = 0;
	
	//Metoda koja dodaje parametar i igrac i njegov UUID u hmap, za svaki hmap, kad igrac uđe na server
	@EventHandler
	public void onPlayerConnect(PlayerJoinEvent e){
		Player p = e.getPlayer();
		status.put(p.getUniqueId(), 0);
		loreStatus.put(p.getUniqueId(), 0);
	}
	
	//kada se napusti server, oba hmapa sluze za svakog igraca posebno.
	@EventHandler
	public void onLeave(PlayerQuitEvent e){
		Player p = e.getPlayer();
		status.remove(p.getUniqueId());
		loreStatus.remove(p.getUniqueId());
		
	}
	
	
	//damage event
	@EventHandler
	public void onDamage(EntityDamageEvent e) {

		if (e.getEntity() instanceof Player) {

			Player p = (Player)e.getEntity();
			
			if (status.get(p.getUniqueId()) == null)
				status.put(p.getUniqueId(), 0);
			if (loreStatus.get(p.getUniqueId()) == null)
				loreStatus.put(p.getUniqueId(), 0);
			
			getArmor(p);
			

			//ARMOR SA STATUSOM 9 IMUNIZIRA PROTIV VATRE I LAVE
			

			
			if (status.get(p.getUniqueId()) == 9){
				
			
			if (e.getCause().equals(DamageCause.FIRE) || e.getCause().equals(DamageCause.FIRE_TICK) || e.getCause().equals(DamageCause.MELTING) || e.getCause().equals(DamageCause.LAVA))
				{
			
			//kada se to desi, obe vrednosti se namestaju na defaultnu, a eventualna šteta koja je dolazila od vatre ne uzimlja nikakav udeo, jer je isti event
					status.replace(p.getUniqueId(), 0);
					loreStatus.replace(p.getUniqueId(), 0);
					e.setCancelled(true);
			
				
				}	
			}
			
			
			
			}
			
		}
	
	@EventHandler
	public void crouchToggle(PlayerToggleSneakEvent e) {
		
		
		Player p = e.getPlayer();
		if (status.get(p.getUniqueId()) == null)
			status.put(p.getUniqueId(), 0);
		if (loreStatus.get(p.getUniqueId()) == null)
			loreStatus.put(p.getUniqueId(), 0);
		
		getArmor(p);
		if (p.isSneaking()) {

			if (status.get(p.getUniqueId()) == 1)
			{
				p.openWorkbench(null, true); //true otvara radni sto i bez pravog bloka
				status.replace(p.getUniqueId(), 0);
				loreStatus.replace(p.getUniqueId(), 0);

			}
			else if (status.get(p.getUniqueId()) == 5){
				
				p.openInventory(p.getEnderChest());
				status.replace(p.getUniqueId(), 0);
				loreStatus.replace(p.getUniqueId(), 0);
				
			}
			
			
			//ako je ShinyArmor omogucen
			else if (status.get(p.getUniqueId()) == 7){
			
			//ako ne postoji sledeci blind za igraca, postavlja se na 0
			if (plugin.getSledeciBlind(p) == null)
			plugin.putSledeciBlind(p, 0L);
			
			
			//dobavljaju se sve koordinate i postavljaju se u promenljive, kako bi se upoređivale poslije.
			double x1 = plugin.getC().getDouble("Settings.PreventUsage.XS");
			double x2 = plugin.getC().getDouble("Settings.PreventUsage.XE");
			double z1 = plugin.getC().getDouble("Settings.PreventUsage.ZS");
			double z2 = plugin.getC().getDouble("Settings.PreventUsage.ZE");
			double playerX = p.getLocation().getX();
			double playerZ = p.getLocation().getZ();
			
			// unutar zabranjene zone ability se ne koristi
			if (playerX < x1 && playerX > x2 && playerZ < z1 && playerZ > z2)
				return;

			
			if (System.currentTimeMillis() > plugin.getSledeciBlind(p)) 
			{
				//preuzme sva 4 parametra, radijus, duration, cooldown i weakness opcija iz configa
				
			double radius = plugin.getC().getInt("Armors.ShinyArmor.Radius");
			int duration = plugin.getC().getInt("Armors.ShinyArmor.Duration");
			long cd = plugin.getC().getLong("Armors.ShinyArmor.Cooldown");
			boolean weak = plugin.getC().getBoolean("Armors.ShinyArmor.Weakness");
		  
			
			
		    double radiusSquared = radius * radius;
            List<Entity> entities = p.getNearbyEntities(radius, radius, radius); //get the entities within the radius 
            for (Entity entity : entities)  { //loop through the entities
                if (entity.getLocation().distanceSquared(p.getLocation()) <= radiusSquared) //check if the entity is within the actual spherical shape
                	 {
                    if (entity instanceof Player) //check if the entity is a player
                    {
                    	((Player) entity).addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20*duration, 0, false, false)); 
                    	if (weak)
                    		((Player) entity).addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 20*duration, 0, false, false)); 
                  
                    	
                    }
                }
            }
            //ukloni sledeci blind iz hasmapa
            //dodaje trenutno vreme + cd u sekundama, cooldowna korisna je fora, daje ti vreme u milisekundama. 1000 milisekundi je 1 sekunda.
            //Nakon toga se parametri vracaju na default.
            plugin.removeSledeciBlind(p); 
            plugin.putSledeciBlind(p, System.currentTimeMillis() + cd*1000);
            status.replace(p.getUniqueId(), 0);
 	  		loreStatus.replace(p.getUniqueId(), 0);
            return;
			}	
			}
			
			else if (status.get(p.getUniqueId()) == 8){
				
				//ako ne postoji sledeci demon za igraca, postavlja se na 0
				if (plugin.getSledeciDemon(p) == null)
				plugin.putSledeciDemon(p, 0L);
				
				
				//dobavljaju se sve koordinate i postavljaju se u promenljive, kako bi se upoređivale poslije.
				double x1 = plugin.getC().getDouble("Settings.PreventUsage.XS");
				double x2 = plugin.getC().getDouble("Settings.PreventUsage.XE");
				double z1 = plugin.getC().getDouble("Settings.PreventUsage.ZS");
				double z2 = plugin.getC().getDouble("Settings.PreventUsage.ZE");
				double playerX = p.getLocation().getX();
				double playerZ = p.getLocation().getZ();
				
				// unutar zabranjene zone ability se ne koristi
				if (playerX < x1 && playerX > x2 && playerZ < z1 && playerZ > z2)
					return;
	
				
				if (System.currentTimeMillis() > plugin.getSledeciDemon(p)) 
				{
					
				double radius = plugin.getC().getInt("Armors.DemonicArmor.Radius");
				long cd = plugin.getC().getLong("Armors.DemonicArmor.Cooldown");
				double numberOfHearts = plugin.getC().getDouble("Armors.DemonicArmor.Hearts");
			  
				int affected = 0;
				
			    double radiusSquared = radius * radius;
	            List<Entity> en = p.getNearbyEntities(radius, radius, radius); //get the entities within the radius 
	            for (Entity entity : en)  { //loop through the entities
	                if (entity.getLocation().distanceSquared(p.getLocation()) <= radiusSquared) //check if the entity is within the actual spherical shape
	                	 {
	                    if (entity instanceof Player) //check if the entity is a player
	                    {
	                    	Player player = (Player)entity;
	                    	player.damage(numberOfHearts*2);
	                    	player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getC().getString("Messages.youSawDemon").replaceAll("%heart%", String.valueOf(numberOfHearts))));
	                    
	                    affected = 1;
	                    	
	                    }
	                }
	            }
	            if (affected == 0)
	            	return;
	            
	            //ukloni sledeci demon iz hasmapa
	            //dodaje trenutno vreme + cd u sekundama, cooldowna korisna je fora, daje ti vreme u milisekundama. 1000 milisekundi je 1 sekunda.
	            //Nakon toga se parametri vracaju na default.
	            plugin.removeSledeciDemon(p); 
	            plugin.putSledeciDemon(p, System.currentTimeMillis() + cd*1000);
	            status.replace(p.getUniqueId(), 0);
	 	  		loreStatus.replace(p.getUniqueId(), 0);
	 	  		p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getC().getString("Messages.demonicUsed")));
	            return;
				}	
				}	
		}
	}
	
	//Klikanje levog klika, koje se koristi u MarksmanArmor Abilityju.
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
			if (e.getAction() == Action.LEFT_CLICK_AIR) {
				if (p.getInventory().getItemInMainHand().getAmount() == 0)
				{if (status.get(p.getUniqueId()) == null)
					status.put(p.getUniqueId(), 0);
				if (loreStatus.get(p.getUniqueId()) == null)
					loreStatus.put(p.getUniqueId(), 0);
				
				getArmor(p);

				
			//ako je marksmanarmor postavljen
			if (status.get(p.getUniqueId()) == 3) {
				getMil = System.currentTimeMillis();
				
				//ako nije cuvan u hasmap, postavi 0
				if (timer.get(p.getUniqueId()) == null)
					timer.put(p.getUniqueId(), 0L);
				
				//ako cooldown jos traje, vrati parametre na default i izadji
				if (timer.get(p.getUniqueId()) > getMil){
					status.replace(p.getUniqueId(), 0);
					loreStatus.replace(p.getUniqueId(), 0);
					return;
				}
					
			    
		Vector loc = p.getLocation().getDirection();
		
		//get direction of the player
		
		//launchProjectile, iz koga pucas
		//set arrow location to the direction player is looking at
		//strela se ne moze pokupiti
		
	p.launchProjectile(Arrow.class, loc).setPickupStatus(AbstractArrow.PickupStatus.DISALLOWED);
	
	timer.replace(p.getUniqueId(), getMil+plugin.getC().getInt("Armors.MarksmanArmor.Cooldown")*1000);
	status.replace(p.getUniqueId(), 0);
	loreStatus.replace(p.getUniqueId(), 0);
			
			}
	}	}
		
	}
	
	@EventHandler
	public void onEntityDeath(EntityDeathEvent e) {
		LivingEntity et = e.getEntity();
		//ako je ubio igrac, uradi hmap
		if (et.getKiller() == null)
			return;
		Player p = et.getKiller();
		if (status.get(p.getUniqueId()) == null)
			status.put(p.getUniqueId(), 0);
		if (loreStatus.get(p.getUniqueId()) == null)
			loreStatus.put(p.getUniqueId(), 0);
		
		getArmor(p);
		
		//ako je armor sa statusom 2, meso iz dropova se pece
		if (status.get(p.getUniqueId()) == 2) {
			
			
			//pripremanje entiteta nakon smrti
			
			for (int i = 0; i < e.getDrops().size(); i++)
			{
				//ako je goveđe meso, pijace i papci preži ga
					if (e.getDrops().get(i).getType() == Material.BEEF)
					e.getDrops().get(i).setType(Material.COOKED_BEEF);
					else if (e.getDrops().get(i).getType() == Material.CHICKEN)
						e.getDrops().get(i).setType(Material.COOKED_CHICKEN);
					else if (e.getDrops().get(i).getType() == Material.MUTTON)
						e.getDrops().get(i).setType(Material.COOKED_MUTTON);
					else if (e.getDrops().get(i).getType() == Material.RABBIT)
						e.getDrops().get(i).setType(Material.COOKED_RABBIT);
					else if (e.getDrops().get(i).getType() == Material.PORKCHOP)
						e.getDrops().get(i).setType(Material.COOKED_PORKCHOP);
					else if (e.getDrops().get(i).getType() == Material.COD)
						e.getDrops().get(i).setType(Material.COOKED_COD);
					else if (e.getDrops().get(i).getType() == Material.SALMON)
						e.getDrops().get(i).setType(Material.COOKED_SALMON);
			} 
			
			
			status.replace(p.getUniqueId(), 0);
			loreStatus.replace(p.getUniqueId(), 0);
			
		}
	}
	
	@EventHandler
	public void onMine(BlockBreakEvent e){
		Player p = e.getPlayer();
		if (status.get(p.getUniqueId()) == null)
			status.put(p.getUniqueId(), 0);
		if (loreStatus.get(p.getUniqueId()) == null)
			loreStatus.put(p.getUniqueId(), 0);
		
		getArmor(p);
		
		//ako je armor sa statusom 2, rude se tope a drvo postaje ugalj
	if (status.get(p.getUniqueId()) == 2) {
		Block b = e.getBlock();
		Location loc = b.getLocation();
		Random rand = new Random();
		int broj = 0;
		int level = 0;
		int drops = 1;
		
		ItemStack hand = p.getInventory().getItemInMainHand(); //ruka koju drzi glavna ruka.
		
		//sve vrste opreme
		if (hand.getType() == Material.STONE_PICKAXE || hand.getType() == Material.GOLDEN_PICKAXE || hand.getType() == Material.IRON_PICKAXE || hand.getType() == Material.DIAMOND_PICKAXE ){
			if (hand.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)){
				
				//uzmi nivo i broj radomalno
				level = hand.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS);
				broj = rand.nextInt(100) + 1;
				
				//formula za odnos i vedic enchant
				
				if (level == 1) {
					if (broj <= 66)
						drops = 1;
					else
						drops = 2;
				}
					
				else if (level == 2) {
					if (broj <= 50)
						drops = 1;
					else if (broj <= 75 && broj > 50)
						drops = 2;
					else
						drops = 3;
				}
				else {
					if (broj <= 40)
						drops = 1;
					else if (broj <= 60 && broj > 40)
						drops = 2;
					else if (broj <= 80 && broj > 60)
						drops = 3;
					else
						drops = 4;
				}
					
			}
		//zlatne grude, bas
		if (b.getType() == Material.GOLD_ORE) {
			if (hand.getType() != Material.STONE_PICKAXE) {
				b.setType(Material.AIR);
				b.getWorld().dropItemNaturally(loc.add(0.5, 0.5, 0.5), new ItemStack(Material.GOLD_INGOT, drops));
			}
		}
		//mozzes isto i za iron
		if (b.getType() == Material.IRON_ORE)
		{
			b.setType(Material.AIR);
			b.getWorld().dropItemNaturally(loc.add(0.5, 0.5, 0.5), new ItemStack(Material.IRON_INGOT, drops));
		}
		
		}
		
		
	if (b.getType() == Material.STRIPPED_ACACIA_LOG || b.getType() == Material.ACACIA_LOG || b.getType() == Material.BIRCH_LOG || b.getType() == Material.STRIPPED_BIRCH_LOG || b.getType() == Material.DARK_OAK_LOG || b.getType() == Material.STRIPPED_DARK_OAK_LOG || b.getType() == Material.JUNGLE_LOG || b.getType() == Material.STRIPPED_JUNGLE_LOG || b.getType() == Material.OAK_LOG || b.getType() == Material.SPRUCE_LOG || b.getType() == Material.STRIPPED_OAK_LOG || b.getType() == Material.STRIPPED_SPRUCE_LOG ){
						b.setType(Material.AIR);
						b.getWorld().dropItemNaturally(loc.add(0.5, 0.5, 0.5), new ItemStack(Material.CHARCOAL));
}	
	status.replace(p.getUniqueId(), 0);
	loreStatus.replace(p.getUniqueId(), 0);
	
	
	
	}
	}
	
	public void getArmor(Player p) {
		status.replace(p.getUniqueId(), 0);
		if (plugin.getAbility(p) == null)
			plugin.putAbility(p, true);
		if (plugin.getAbility(p) == false)
			return;
		
		while (p.getInventory().getHelmet() != null && p.getInventory().getChestplate() != null && p.getInventory().getLeggings() != null && p.getInventory().getBoots() != null) {

			armor[0] = p.getInventory().getHelmet();
			armor[1] = p.getInventory().getChestplate();
			armor[2] = p.getInventory().getLeggings();
			armor[3] = p.getInventory().getBoots();
			
			for (int i=0;i<4;i++) 
			{
				armorMeta[i] = armor[i].getItemMeta();
				armorName[i] = armorMeta[i].getDisplayName();
			}
			
			
			checkNames(p);
				
			return;
		}
		return;
	}
	public void checkNames(Player p) {
		int a = 0;
		for (String armori : plugin.getAC().getConfigurationSection("Armors").getKeys(false)) {
			loreStatus.replace(p.getUniqueId(), 0);
			if (armorName[0].equals(plugin.getAC().getString("Armors." + armori + ".helmetName"))) {
				if (armorName[1].equals(plugin.getAC().getString("Armors." + armori + ".chestplateName"))) {
					if(armorName[2].equals(plugin.getAC().getString("Armors." + armori + ".leggingsName"))) {
						if(armorName[3].equals(plugin.getAC().getString("Armors." + armori + ".bootsName"))) 
						{
//pomocna promenljiva, iteracija
							
							for(int i=0;i<4;i++) 
							{
								if (armorMeta[i].hasLore() == false) 
								{
									
									return;
								}

	
							if (armorMeta[i].getLore().get(1).equals(plugin.getAC().getStringList("Armors." + armori + ".lore").get(0).replaceAll("&", "§"))) 
									loreStatus.replace(p.getUniqueId(), loreStatus.get(p.getUniqueId())+1);
							}
							if (loreStatus.get(p.getUniqueId()) == 4){
								status.replace(p.getUniqueId(), a+1);
								
								loreStatus.replace(p.getUniqueId(), 0);
								
							}		
						}
					}			
				}
			}
			a++;
		}	
	}
	public Integer getStatus(Player p) {
		return status.get(p.getUniqueId());
	}
	public Integer getLoreStatus(Player p) {
		return loreStatus.get(p.getUniqueId());
		
	}
	public void replaceStatus(Player p, Integer i) {
		
		status.replace(p.getUniqueId(), i);
	}
	
	public void replaceLoreStatus(Player p, Integer i) {
		loreStatus.replace(p.getUniqueId(), i);
	}
	
	public void putStatus(Player p, Integer i)
	{
		
		status.put(p.getUniqueId(), i);
	}
	public void putLoreStatus(Player p, Integer i)
	{
		
		loreStatus.put(p.getUniqueId(), i);
	}
	
	
}
