/*
 * Checks the edges of the armor abilities on the test server: the reach and cooldown of Shiny and
 * Demonic, their silence inside PreventUsage, the Marksman and Smelter conditions, Magmatic's
 * fire-only cover, and that renamed leather armor grants nothing. Players join at (0, 64, 0) and
 * stay there unless moved.
 */
package me.venom.specarmor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

/** The rules and branches of the armor abilities. */
class AbilityRulesTest extends ServerTest {

	@Test
	void shinySparesPlayersOutsideTheRadiusAndWaitsForTheCooldown() {
		wearing("Steve", Material.EMERALD);
		Player alex = server.join("Alex");
		Player bob = server.join("Bob");
		// Bob at (8, 64, 8) is about 11.3 blocks from Steve at the origin, the square root of 128,
		// which is outside the reach that covers Alex on Steve's own spot.
		server.move("Bob", 8, 64, 8);
		sneakTwice("Steve");
		assertEquals(2, alex.getActivePotionEffects().size());
		assertTrue(bob.getActivePotionEffects().isEmpty());
		sneakTwice("Steve");
		assertEquals(2, alex.getActivePotionEffects().size());
	}

	@Test
	void demonicSparesPlayersOutsideTheRadiusAndWaitsForTheCooldown() {
		Player steve = wearing("Steve", Material.NETHER_STAR);
		Player alex = server.join("Alex");
		// Out at (8, 64, 8) Alex is spared and Steve gets no notice; at (1, 64, 1), about 1.4
		// blocks away, Alex loses 4 health, and a third double sneak inside the cooldown takes
		// nothing more.
		server.move("Alex", 8, 64, 8);
		sneakTwice("Steve");
		assertEquals(20, alex.getHealth());
		assertNotEquals("The players around you saw your demon.", said(steve));
		server.move("Alex", 1, 64, 1);
		sneakTwice("Steve");
		assertEquals(16, alex.getHealth());
		sneakTwice("Steve");
		assertEquals(16, alex.getHealth());
	}

	@Test
	void shinyAndDemonicDoNothingInsidePreventUsage() {
		wearing("Steve", Material.EMERALD);
		wearing("Dave", Material.NETHER_STAR);
		Player alex = server.join("Alex");
		for (String name : new String[] {"Steve", "Dave", "Alex"}) {
			// The wearers stand there too, at the spot the test name puts inside PreventUsage.
			server.move(name, 250, 64, 250);
		}
		sneakTwice("Steve");
		sneakTwice("Dave");
		assertTrue(alex.getActivePotionEffects().isEmpty());
		assertEquals(20, alex.getHealth());
	}

	@Test
	void marksmanShootsNothingInsideTheCooldownOrWithSomethingInHand() {
		wearing("Steve", Material.BOW);
		assertEquals(1, server.leftclick("Steve").size());
		assertEquals(0, server.leftclick("Steve").size());
		wearing("Alex", Material.BOW);
		// Holding a feather, Alex gets no arrow even though the set is worn.
		server.give("Alex", "FEATHER");
		assertEquals(0, server.leftclick("Alex").size());
	}

	@Test
	void smelterNeedsAPickaxeLeavesGoldToStoneAndTurnsLogsToCharcoal() {
		wearing("Steve", Material.FURNACE);
		server.give("Steve", "STONE_PICKAXE");
		// With a stone pickaxe, gold ore stays ore while iron ore and logs become an ingot and
		// charcoal; Alex, with no pickaxe, gets the iron ore back unsmelted.
		assertEquals("[GOLD_ORE x1]", server.breakBlock("Steve", Material.GOLD_ORE).toString());
		assertEquals("[IRON_INGOT x1]", server.breakBlock("Steve", Material.IRON_ORE).toString());
		assertEquals("[CHARCOAL x1]", server.breakBlock("Steve", Material.OAK_LOG).toString());
		wearing("Alex", Material.FURNACE);
		assertEquals("[IRON_ORE x1]", server.breakBlock("Alex", Material.IRON_ORE).toString());
	}

	@Test
	void magmaticProtectsOnlyFromFireAndOnlyWhileWorn() {
		Player steve = wearing("Steve", Material.MAGMA_BLOCK);
		// Fall damage still lands while the set is worn, 20 - 2 = 18; without the helmet, fire
		// lands too, 18 - 3 = 15.
		server.damage("Steve", DamageCause.FALL, 2);
		assertEquals(18, steve.getHealth());
		server.unequip("Steve", "helmet");
		server.damage("Steve", DamageCause.FIRE, 3);
		assertEquals(15, steve.getHealth());
	}

	@Test
	void renamedArmorWithoutTheSetsLoreGivesNoAbility() {
		String[] parts = {"HELMET", "CHESTPLATE", "LEGGINGS", "BOOTS"};
		for (String name : new String[] {"Steve", "Alex"}) {
			Player player = server.join(name);
			for (String part : parts) {
				ItemStack piece = new ItemStack(Material.valueOf("LEATHER_" + part));
				ItemMeta meta = piece.getItemMeta();
				// Builds names such as "Crafter Helmet" from "HELMET"; only Alex's pieces add a
				// lore, and it is not enough to open any window.
				meta.setDisplayName("Crafter " + part.charAt(0) + part.substring(1).toLowerCase());
				if (name.equals("Alex")) {
					meta.setLore(Arrays.asList(" ", "§eSneak to open a chest."));
				}
				piece.setItemMeta(meta);
				player.getInventory().addItem(piece);
			}
			server.equip(name);
			sneakTwice(name);
			assertNull(player.getOpenInventory());
		}
	}
}
