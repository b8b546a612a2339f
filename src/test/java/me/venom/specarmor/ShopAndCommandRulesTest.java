/*
 * Checks the refusals and edge cases of the shop window and the commands: a price paid from
 * several stacks, disabled sets, border slots, free buying for operators, console senders, /vench
 * limits, cooldown and curse chance, and the order of /vfly's refusals. Config changes go through
 * reload, which edits config.yml and has the console run /vreload.
 */
package me.venom.specarmor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The rules and branches of the shop window and the commands. */
class ShopAndCommandRulesTest extends ServerTest {
	static final Enchantment POWER = Enchantment.getByKey(NamespacedKey.minecraft("power"));

	@Test
	void shopCountsMaterialAcrossStacksAndRefusesTooLittle() {
		Player steve = server.join("Steve");
		server.give("Steve", "FEATHER 7");
		server.command("Steve", "/specarmor");
		// Slot 23 = 9 × 2 + 5 is the Feather chestplate; 7 feathers are refused and left alone,
		// and the test expects 7 + 1 = 8 across both stacks to pay, leaving the piece in slot 0
		// and slot 1 empty.
		assertTrue(server.click("Steve", 23).isCancelled());
		assertEquals("You do not have enough items for that.", said(steve));
		assertEquals(7, steve.getInventory().getItem(0).getAmount());
		assertNull(steve.getInventory().getItem(1));
		server.give("Steve", "FEATHER 1");
		server.click("Steve", 23);
		assertEquals("Feather Chestplate", steve.getInventory().getItem(0).getItemMeta().getDisplayName());
		assertNull(steve.getInventory().getItem(1));
	}

	@Test
	void shopClosesForADisabledSet() throws Exception {
		Player steve = server.join("Steve");
		server.give("Steve", "FEATHER 24");
		// Feather is switched off before the window opens; clicking its helmet in slot 14 closes
		// the window and keeps all 24 feathers.
		reload("FeatherArmor:\n    Enabled: true", "FeatherArmor:\n    Enabled: false");
		server.command("Steve", "/specarmor");
		assertTrue(server.click("Steve", 14).isCancelled());
		assertNull(steve.getOpenInventory());
		assertEquals("This armor is disabled.", said(steve));
		assertEquals(24, steve.getInventory().getItem(0).getAmount());
	}

	@Test
	void shopBorderClicksAreCancelledAndAnAdminPaysNothing() {
		Player steve = server.join("Steve");
		steve.setOp(true);
		server.command("Steve", "/specarmor");
		// Border and book slots hand out nothing; as an operator, Steve then takes the Feather
		// boots from slot 41 = 9 × 4 + 5 without a single feather.
		for (int slot : new int[] {0, 4, 8, 45, 53}) {
			assertTrue(server.click("Steve", slot).isCancelled());
		}
		assertNull(steve.getInventory().getItem(0));
		server.click("Steve", 41);
		assertEquals("Feather Boots", steve.getInventory().getItem(0).getItemMeta().getDisplayName());
	}

	@Test
	void playerCommandsRefuseTheConsole() throws Exception {
		for (String command : new String[] {"/specarmor", "/vab", "/vfly", "/vench"}) {
			server.command(null, command);
		}
		// With limit -1, split keeps trailing empty parts, so the part count minus one equals the
		// number of refusals: "aXbX" split on X gives 3 parts, 2 hits.
		assertEquals(4, output().split("Only players can use this command\\.", -1).length - 1);
	}

	@Test
	void venchLeavesMaximumLevelsAloneAndNeedsAnEnchantedItem() {
		Player steve = wearing("Steve", Material.ENCHANTED_BOOK);
		server.command("Steve", "/vench");
		assertEquals("Hold an enchanted item in your hand.", said(steve));
		// Unbreaking 3 and Punch 2 are both at their maximum, so nothing rises; the repeat gives
		// the same refusal rather than a cooldown, so a refusal starts none.
		server.give("Steve", "BOW 1 unbreaking=3 punch=2");
		server.command("Steve", "/vench");
		assertEquals("Nothing on this item can be upgraded.", said(steve));
		server.command("Steve", "/vench");
		assertEquals("Nothing on this item can be upgraded.", said(steve));
		assertEquals(3, steve.getInventory().getItemInMainHand().getEnchantmentLevel(Enchantment.getByKey(NamespacedKey.minecraft("unbreaking"))));
	}

	@Test
	void venchCooldownIsToldInHoursMinutesAndSeconds() throws Exception {
		Player steve = wearing("Steve", Material.ENCHANTED_BOOK);
		// 7384 s = 2 × 3600 + 3 × 60 + 4, so 2h 3m 4s, or 3s if a second passes; Power rises once,
		// to 2.
		reload("Cooldown: 3600", "Cooldown: 7384");
		server.give("Steve", "BOW 1 power=1");
		server.command("Steve", "/vench");
		server.command("Steve", "/vench");
		assertTrue(said(steve).matches("You can enchant again in 2h 3m [34]s\\."), said(steve));
		assertEquals(2, steve.getInventory().getItemInMainHand().getEnchantmentLevel(POWER));
	}

	@Test
	void curseChanceDecidesCurseOfVanishing() throws Exception {
		Player steve = wearing("Steve", Material.ENCHANTED_BOOK);
		// Each reload changes one line: with no cooldown every /vench runs, and with no curse
		// chance three tries take Power from 1 to 4 with no curse; at 100, the fourth try adds
		// both.
		reload("Cooldown: 3600", "Cooldown: 0");
		reload("CurseChance: 10", "CurseChance: 0");
		server.give("Steve", "BOW 1 power=1");
		// The stack is read once; the checks below expect /vench to change that same stack in
		// place.
		ItemStack bow = steve.getInventory().getItemInMainHand();
		for (int i = 0; i < 3; i++) {
			server.command("Steve", "/vench");
		}
		assertEquals(4, bow.getEnchantmentLevel(POWER));
		assertFalse(bow.containsEnchantment(Enchantment.VANISHING_CURSE));
		reload("CurseChance: 0", "CurseChance: 100");
		server.command("Steve", "/vench");
		assertEquals(5, bow.getEnchantmentLevel(POWER));
		assertTrue(bow.containsEnchantment(Enchantment.VANISHING_CURSE));
		assertTrue(messages(steve).contains("Unlucky! The item got the Curse of Vanishing."));
	}

	@Test
	void vflyRefusesCreativeAbilitiesOffAndNoFeatherSet() {
		Player steve = wearing("Steve", Material.FEATHER);
		// The refusals come in turn: creative mode, abilities off, then an incomplete set once
		// /vab is back on.
		steve.setGameMode(GameMode.CREATIVE);
		server.command("Steve", "/vfly");
		assertEquals("You can already fly in this game mode.", said(steve));
		steve.setGameMode(GameMode.SURVIVAL);
		server.command("Steve", "/vab");
		server.command("Steve", "/vfly");
		assertEquals("Your armor abilities are off, so you cannot fly.", said(steve));
		server.command("Steve", "/vab");
		server.unequip("Steve", "helmet");
		server.command("Steve", "/vfly");
		assertEquals("You need to wear the full Feather Armor to fly.", said(steve));
		assertFalse(steve.getAllowFlight());
	}

	@Test
	void vabOffTakesAwayFlight() {
		Player steve = wearing("Steve", Material.FEATHER);
		server.command("Steve", "/vfly");
		server.command("Steve", "/vab");
		assertFalse(steve.getAllowFlight());
		List<String> messages = messages(steve);
		// The toggle message comes second to last and the flight notice last, so flight is taken
		// away after abilities go off.
		assertEquals("Armor abilities turned off.", messages.get(messages.size() - 2));
		assertEquals("Your armor abilities are off, so you cannot fly.", said(steve));
	}
}
