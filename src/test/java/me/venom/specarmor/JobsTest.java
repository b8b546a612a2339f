/*
 * Runs one test per job of the plug-in on the test server: the start-up files, status table and
 * commands, the recipes, the shop, /vab, /vfly, /vench, /vreload, each set's ability and shutdown.
 * Every test gets a fresh server and data folder from ServerTest, so each check starts from the
 * state onEnable leaves, and a set is bought through the shop and put on before its ability is
 * tried.
 */
package me.venom.specarmor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.AbstractArrow.PickupStatus;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.jupiter.api.Test;

/** One test for each job in shared/jobs.md, in its order. */
class JobsTest extends ServerTest {
	static final String[] PARTS = {"Helmet", "Chestplate", "Leggings", "Boots"};

	/**
	 * Reads the server's current recipes keyed by namespaced key, such as
	 * "specialarmor:feather_helmet"; call it again after a restart or stop to see the new state.
	 */
	static Map<String, ShapedRecipe> recipes() {
		Map<String, ShapedRecipe> recipes = new HashMap<>();
		for (Iterator<ShapedRecipe> it = Bukkit.getServer().recipeIterator(); it.hasNext();) {
			ShapedRecipe recipe = it.next();
			recipes.put(recipe.getKey().toString(), recipe);
		}
		return recipes;
	}

	@Test
	void enableWritesFilesPrintsTheStatusTableAndRegistersCommands() throws Exception {
		assertTrue(file("config.yml").isFile());
		assertTrue(file("armors.yml").isFile());
		String n = System.lineSeparator();
		// Nine sets, in the same order as the shop's columns; the whole output is given as the
		// failure message.
		assertTrue(output().contains("_______________[ Special Armor ]_______________" + n + "CraftingArmor: ENABLED" + n
				+ "SmeltingArmor: ENABLED" + n + "MarksmanArmor: ENABLED" + n + "EnchantArmor: ENABLED" + n + "EnderArmor: ENABLED" + n
				+ "FeatherArmor: ENABLED" + n + "ShinyArmor: ENABLED" + n + "DemonicArmor: ENABLED" + n + "MagmaticArmor: ENABLED" + n
				+ "_______________[ Author: Kestrel ]_______________"), output());
		// Steve joined with no armor and no operator rights, so /vfly, /vench and /vreload are
		// refused while /vab and /specarmor work.
		Player steve = server.join("Steve");
		server.command("Steve", "/vfly");
		assertEquals("You need to wear the full Feather Armor to fly.", said(steve));
		server.command("Steve", "/vench");
		assertEquals("You need to wear the full Enchanter Armor.", said(steve));
		server.command("Steve", "/vreload");
		assertEquals("You do not have permission to do that.", said(steve));
		server.command("Steve", "/vab");
		assertEquals("Armor abilities turned off.", said(steve));
		server.command("Steve", "/specarmor");
		assertEquals("Special Armor - Armors", steve.getOpenInventory().getTitle());
	}

	@Test
	void recipesAreRegisteredForEachEnabledSet() throws Exception {
		// 36 = 9 sets × 4 pieces; turning one set off leaves 32.
		assertEquals(36, recipes().size());
		// The rows of each piece's shape; the '*' marks count 5, 8, 7 and 4 for helmet,
		// chestplate, leggings and boots, 24 in all, which is the amount ServerTest.wearing gives.
		String[][] shapes = {{"***", "* *"}, {"* *", "***", "***"}, {"***", "* *", "* *"}, {"* *", "* *"}};
		for (int i = 0; i < 4; i++) {
			ShapedRecipe recipe = recipes().get("specialarmor:feather_" + PARTS[i].toLowerCase());
			assertArrayEquals(shapes[i], recipe.getShape());
			assertEquals(Material.FEATHER, recipe.getIngredientMap().get('*').getType());
			assertEquals("Feather " + PARTS[i], recipe.getResult().getItemMeta().getDisplayName());
		}
		// The text must match config.yml exactly, four-space indent included, or edit fails its
		// assertion.
		restart("FeatherArmor:\n    Enabled: true", "FeatherArmor:\n    Enabled: false");
		assertEquals(32, recipes().size());
		assertFalse(recipes().containsKey("specialarmor:feather_helmet"));
	}

	@Test
	void specarmorOpensTheShopWindow() {
		Player steve = server.join("Steve");
		server.command("Steve", "/specarmor");
		Inventory shop = steve.getOpenInventory().getTopInventory();
		assertEquals(54, shop.getSize());
		// Walks only the top and bottom rows: after slot 8 the step is 37, so 8 jumps to 45, then
		// 46 up to 53.
		for (int slot = 0; slot < 54; slot += slot == 8 ? 37 : 1) {
			assertEquals(slot == 4 ? Material.ENCHANTED_BOOK : Material.WHITE_STAINED_GLASS_PANE, shop.getItem(slot).getType());
		}
		assertTrue(shop.getItem(4).getItemMeta().getLore().contains("§fVersion: §61.0"));
		for (int row = 0; row < 4; row++) {
			// Slot 13 + 9 × row is column 4, the Ender set's place in MATERIALS, for the rows of
			// the four pieces: 13, 22, 31, 40.
			assertEquals("Ender " + PARTS[row], shop.getItem(13 + 9 * row).getItemMeta().getDisplayName());
		}
	}

	@Test
	void buyingTakesTheMaterialAndGivesThePiece() {
		Player steve = server.join("Steve");
		server.give("Steve", "MAGMA_BLOCK 10");
		server.command("Steve", "/specarmor");
		// Slot 26 = 9 × 2 + 8 is column 8, Magmatic, on the chestplate's row; the click is
		// cancelled so the shop keeps its item, 10 - 8 = 2 blocks stay in slot 0, and the piece
		// lands in slot 1.
		assertTrue(server.click("Steve", 26).isCancelled());
		assertEquals(2, steve.getInventory().getItem(0).getAmount());
		assertEquals("Magmatic Chestplate", steve.getInventory().getItem(1).getItemMeta().getDisplayName());
		assertEquals("You got Magmatic Chestplate.", said(steve));
	}

	@Test
	void vabTurnsAbilitiesOffAndOn() {
		Player steve = wearing("Steve", Material.CRAFTING_TABLE);
		server.command("Steve", "/vab");
		assertEquals("Armor abilities turned off.", said(steve));
		// With abilities off the double sneak opens nothing; turned back on, the same gesture
		// opens the crafting window.
		sneakTwice("Steve");
		assertNull(steve.getOpenInventory());
		server.command("Steve", "/vab");
		assertEquals("Armor abilities turned on.", said(steve));
		sneakTwice("Steve");
		assertEquals("Crafting", steve.getOpenInventory().getTitle());
	}

	@Test
	void vflyTurnsFlightOnAndOff() {
		Player steve = wearing("Steve", Material.FEATHER);
		server.command("Steve", "/vfly");
		assertTrue(steve.getAllowFlight());
		assertEquals("Flight enabled.", said(steve));
		server.command("Steve", "/vfly");
		assertFalse(steve.getAllowFlight());
		assertEquals("Flight disabled.", said(steve));
	}

	@Test
	void flightIsTakenAwayWhenAFeatherPieceComesOff() {
		Player steve = wearing("Steve", Material.FEATHER);
		server.command("Steve", "/vfly");
		// Taking the boots off fires no event in this harness, so the move is what lets the
		// plug-in see the broken set and take flight away.
		server.unequip("Steve", "boots");
		server.move("Steve", 1, 64, 1);
		assertFalse(steve.getAllowFlight());
		assertEquals("Put your Feather Armor back on to fly.", said(steve));
	}

	@Test
	void venchRaisesEnchantmentsAndStartsTheCooldown() {
		Player steve = wearing("Steve", Material.ENCHANTED_BOOK);
		// Power 3 rises to 4, while Unbreaking 3, already at its maximum, stays; the last message
		// names only the raised enchantment.
		server.give("Steve", "BOW 1 power=3 unbreaking=3");
		server.command("Steve", "/vench");
		ItemStack bow = steve.getInventory().getItemInMainHand();
		assertEquals(4, bow.getEnchantmentLevel(Enchantment.getByKey(NamespacedKey.minecraft("power"))));
		assertEquals(3, bow.getEnchantmentLevel(Enchantment.getByKey(NamespacedKey.minecraft("unbreaking"))));
		List<String> messages = messages(steve);
		assertTrue(messages.contains("Enchantments upgraded:"), messages.toString());
		assertEquals("Power 3 -> 4", said(steve));
		server.command("Steve", "/vench");
		// The default cooldown is 3600 s; the second try shows 1h 0m 0s, or 0h 59m 59s if a second
		// has passed.
		assertTrue(said(steve).matches("You can enchant again in (0h 59m 59|1h 0m 0)s\\."), said(steve));
	}

	@Test
	void vreloadPicksUpAChangedConfig() throws Exception {
		Player steve = server.join("Steve");
		// The console runs /vreload, so the confirmation lands in the captured output; &c becomes
		// a colour code, which said strips.
		reload("abilitiesOff: '&cArmor abilities turned off.'", "abilitiesOff: '&cNo more abilities.'");
		assertTrue(output().endsWith("Special Armor config reloaded." + System.lineSeparator()));
		server.command("Steve", "/vab");
		assertEquals("No more abilities.", said(steve));
	}

	@Test
	void crafterSetOpensACraftingTable() {
		Player steve = wearing("Steve", Material.CRAFTING_TABLE);
		// One sneak is not enough; the window opens on the second toggle.
		server.sneak("Steve");
		assertNull(steve.getOpenInventory());
		server.sneak("Steve");
		assertEquals("Crafting", steve.getOpenInventory().getTitle());
	}

	@Test
	void enderSetOpensTheEnderChest() {
		Player steve = wearing("Steve", Material.ENDER_EYE);
		sneakTwice("Steve");
		assertSame(steve.getEnderChest(), steve.getOpenInventory().getTopInventory());
	}

	@Test
	void shinySetBlindsAndWeakensPlayersAround() {
		wearing("Steve", Material.EMERALD);
		Player alex = server.join("Alex");
		sneakTwice("Steve");
		// Level 1 for 100 ticks, five seconds at 20 ticks per second; the wearer himself gets no
		// effect.
		assertEquals("[BLINDNESS 1 for 100 ticks, WEAKNESS 1 for 100 ticks]", alex.getActivePotionEffects().toString());
		assertTrue(server.player("Steve").getActivePotionEffects().isEmpty());
	}

	@Test
	void demonicSetHurtsPlayersAround() {
		Player steve = wearing("Steve", Material.NETHER_STAR);
		Player alex = server.join("Alex");
		sneakTwice("Steve");
		// 4 health points are 2 hearts, as the message says; the wearer stays at 20.
		assertEquals(16, alex.getHealth());
		assertEquals("You saw a demon and lost 2.0 hearts!", said(alex));
		assertEquals("The players around you saw your demon.", said(steve));
		assertEquals(20, steve.getHealth());
	}

	@Test
	void magmaticSetCancelsFireDamage() {
		Player steve = wearing("Steve", Material.MAGMA_BLOCK);
		// Four fire causes at 4 each would leave 4 health if all landed; every one is cancelled.
		for (DamageCause cause : new DamageCause[] {DamageCause.FIRE, DamageCause.FIRE_TICK, DamageCause.LAVA, DamageCause.MELTING}) {
			server.damage("Steve", cause, 4);
		}
		assertEquals(20, steve.getHealth());
	}

	@Test
	void smelterSetCooksDropsAndSmeltsOre() {
		wearing("Steve", Material.FURNACE);
		// Beef and salmon come out cooked and the feather as it was; the returned list is the one
		// the death event carried.
		List<ItemStack> drops = server.kill("Steve", "Cow", Material.BEEF, Material.SALMON, Material.FEATHER);
		assertEquals("[COOKED_BEEF x1, COOKED_SALMON x1, FEATHER x1]", drops.toString());
		server.give("Steve", "IRON_PICKAXE");
		assertEquals("[IRON_INGOT x1]", server.breakBlock("Steve", Material.IRON_ORE).toString());
	}

	@Test
	void marksmanSetShootsAnArrowThatCannotBePickedUp() {
		wearing("Steve", Material.BOW);
		List<Entity> launched = server.leftclick("Steve");
		assertEquals(1, launched.size());
		assertEquals(PickupStatus.DISALLOWED, ((Arrow) launched.get(0)).getPickupStatus());
	}

	@Test
	void disableRemovesRecipesAndSavesTheConfig() throws Exception {
		// Deleting config.yml first shows that stopping writes it again; recipes still reads
		// through Bukkit.getServer, which keeps the stopped server.
		assertTrue(file("config.yml").delete());
		server.stop();
		assertTrue(recipes().isEmpty());
		assertTrue(file("config.yml").isFile());
	}
}
