/*
 * Tests the mod's fuel-list parsing, the add-fuel handler, the item and button tooltips and the
 * add-fuel request guard, all through HostExample's helpers. A test loads a fuel list with fuels,
 * which posts the config load so Config.fuels is rebuilt, then builds a client player with player,
 * which the button previews and send read from Minecraft. The maximum fuel, Config.fuels, the
 * client player and the toast list are static, so they carry over between tests; reset restores
 * the maximum, and the other tests overwrite the rest before they use it.
 */
package net.syvalix.advanceddislocatormodify;

import static net.syvalix.advanceddislocatormodify.HostExample.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brandon3055.draconicevolution.DEConfig;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JobsTest {

	/**
	 * Looking these up also initialises HostExample, which constructs the mod and registers Config
	 * before any test runs.
	 */
	static final Item PEARL = item("minecraft:ender_pearl"), EYE = item("minecraft:ender_eye");

	@BeforeEach
	void reset() {
		// Two tests lower this static maximum (to 6 and to -5); without the reset their value
		// would leak into later tests.
		DEConfig.dislocatorMaxFuel = 100;
	}

	static void fuels(String... entries) throws Exception {
		// Quotes each entry into a TOML array, so fuels() loads an empty list, which the tests use
		// as "nothing configured".
		loadConfig("advancedDislocatorFuels = [" + Arrays.stream(entries).map(e -> '"' + e + '"').collect(Collectors.joining(",")) + "]");
	}

	static List<String> text(List<Component> lines) {
		return lines.stream().map(Component::getString).toList();
	}

	@Test
	void modStartRegistersTheServerConfigThatFillsTheFuels() throws Exception {
		// Cleared first so the assertion proves the constructor itself registers Config.SPEC as
		// the server config.
		ModLoadingContext.get().configs.clear();
		new AdvancedDislocatorModify();
		assertSame(Config.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.SERVER));
		fuels("minecraft:ender_pearl|1|0", "minecraft:ender_eye|4|100&5%");
		assertEquals(Map.of(PEARL, new FuelEntry(1, 0, 0), EYE, new FuelEntry(4, 100, 5)), Config.fuels);
	}

	@Test
	void invalidEntriesAreSkipped() throws Exception {
		// Every entry after the first breaks one rule: a missing or empty cost, a blank or unknown
		// id, negative fuel, a percent over 100, three cost parts, a trailing "&", a doubled minus
		// or an uppercase id.
		fuels("minecraft:ender_pearl|1|0", "minecraft:ender_pearl|1", "minecraft:ender_pearl|1|", " |1|0", "minecraft:nope|1|0",
				"minecraft:ender_pearl|-1|0", "minecraft:ender_pearl|1|101%", "minecraft:ender_pearl|1|1&2&3%",
				"minecraft:ender_pearl|1|100&", "minecraft:ender_pearl|1|--5", "minecraft:Ender_Eye|4|0");
		assertEquals(Map.of(PEARL, new FuelEntry(1, 0, 0)), Config.fuels);
	}

	@Test
	void xpCostFormsAndLaterEntriesReplaceEarlier() throws Exception {
		// The cost parts are read in either order, and a minus sign or a space before "%" still
		// gives 100 and 5; the second eye entry replaces "|9|0".
		fuels("minecraft:ender_pearl|1|5%&100", "minecraft:ender_eye|9|0", "minecraft:ender_eye|4|-100&-5 %");
		assertEquals(Map.of(PEARL, new FuelEntry(1, 100, 5), EYE, new FuelEntry(4, 100, 5)), Config.fuels);
	}

	@Test
	void addFuelTakesFromSlotsInOrderAndChargesXp() throws Exception {
		fuels("minecraft:ender_pearl|1|5", "minecraft:ender_eye|4|0");
		LocalPlayer player = player(10, 30, false, new ItemStack(PEARL, 1), new ItemStack(EYE, 20));
		addFuel(player.mainHand, player, true, false);
		// A full-stack click takes 16 items across slots: 1 pearl (+1, 5 XP) and then 15 of 20
		// eyes (+60). Level 30 is (5·900 − 81·30 + 720)/2 = 1395 XP.
		assertEquals(10 + 1 + 15 * 4, fuel(player));
		assertEquals(1395 - 5, XpUtils.getPlayerXpPoints(player));
		assertEquals(List.of(0, 5), player.m_150109_().f_35974_.stream().map(ItemStack::m_41613_).toList());
	}

	@Test
	void addFuelRecomputesPercentPerItemAndStopsPastTheLimit() throws Exception {
		fuels("minecraft:ender_eye|4|10%");
		LocalPlayer player = player(0, 30, false, new ItemStack(EYE, 5));
		DEConfig.dislocatorMaxFuel = 6;
		addFuel(player.mainHand, player, false, true);
		// With the maximum at 6, the first eye gives 4 and the second gives 8, which passes the
		// limit, so taking stops there. The percent is rounded down from the XP left: 10% of 1395
		// = 139, then 10% of 1256 = 125.
		assertEquals(8, fuel(player));
		assertEquals(1395 - 139 - 125, XpUtils.getPlayerXpPoints(player));
		assertEquals(3, player.m_150109_().m_8020_(0).m_41613_());
	}

	@Test
	void shortXpEndsOnlyThatStackAndWarnsOnce() throws Exception {
		fuels("minecraft:ender_eye|4|10", "minecraft:ender_pearl|1|0");
		LocalPlayer player = player(0, 0, false, new ItemStack(EYE, 2), new ItemStack(PEARL, 2), new ItemStack(EYE, 1));
		addFuel(player.mainHand, player, false, true);
		// At level 0 each eye costs 10 XP that the player lacks, so both eye stacks are skipped
		// and only the 2 pearls are added, with a single warning.
		assertEquals(2, fuel(player));
		assertEquals(List.of("Not enough XP to add this fuel."), text(player.messages));

		// 5 XP, less than the cost.
		LocalPlayer creative = player(0, 0, true, new ItemStack(EYE, 2));
		// Progress 5/7 of the 7 points level 0 needs gives 5 XP; creative pays no XP, so 2 eyes
		// give 8 fuel.
		creative.f_36080_ = 5 / 7f;
		addFuel(creative.mainHand, creative, true, false);
		assertEquals(8, fuel(creative));
		assertEquals(5, XpUtils.getPlayerXpPoints(creative));
		assertTrue(creative.messages.isEmpty());
	}

	@Test
	void addFuelDoesNothingWhenFullOrNothingIsConfigured() throws Exception {
		fuels("minecraft:ender_pearl|1|0");
		LocalPlayer full = player(100, 0, false, new ItemStack(PEARL, 2));
		addFuel(full.mainHand, full, true, false);
		fuels();
		LocalPlayer empty = player(0, 0, false, new ItemStack(PEARL, 2));
		addFuel(empty.mainHand, empty, true, false);
		// Fuel 100 equals the maximum, so nothing is taken; with an empty list the stack stays
		// untouched as well.
		assertEquals(List.of(100, 2, 0, 2), List.of(fuel(full), full.m_150109_().m_8020_(0).m_41613_(), fuel(empty), empty.m_150109_().m_8020_(0).m_41613_()));
	}

	@Test
	void itemTooltipListsEachFuelAfterTheHeader() throws Exception {
		fuels("minecraft:ender_eye|4|100&5%");
		assertEquals(List.of("Fuels:", "  item.minecraft.ender_eye +4 fuel | 100 XP + 5% of XP"), text(tooltip(new ItemStack(DISLOCATOR, 1))));
	}

	@Test
	void buttonPreviewShowsWhatTheClickTakesMergedPerItem() throws Exception {
		fuels("minecraft:ender_pearl|1|5");
		LocalPlayer player = player(0, 30, false, new ItemStack(PEARL, 10), new ItemStack(PEARL, 10));
		// Two stacks of 10 merge into one line for the 16 taken; 16 × 5 XP is -80.
		assertEquals(List.of("Adds up to 16 fuel items.", "", "A click takes:", "  item.minecraft.ender_pearl ×16 +16 fuel | -80 XP"),
				text(List.of(buttonTooltip("16"))));
	}

	@Test
	void buttonPreviewEdgeCases() throws Exception {
		Component original = Component.m_237113_("original");
		fuels();
		assertEquals("Nothing would be taken.", last(buttonTooltip("1", original)));
		fuels("minecraft:ender_pearl|60|0");
		player(100, 0, false, new ItemStack(PEARL, 3));
		// Fuel 100 is already the maximum, so the preview ends in the full line.
		assertEquals(List.of("Adds 1 fuel item.", "", "The dislocator is full."), text(List.of(buttonTooltip("1", original))));
		player(0, 0, false, new ItemStack(PEARL, 3));
		// Starting from 0, two pearls of 60 would pass the maximum of 100, and the preview still
		// ends with the full line.
		assertEquals("The dislocator is full.", last(buttonTooltip("all", original)));
		Minecraft.m_91087_().f_91074_ = null;
		// With no client player the original tooltip comes back unchanged.
		assertArrayEquals(new Component[] {original}, buttonTooltip("16", original));
	}

	static String last(Component[] lines) {
		return lines[lines.length - 1].getString();
	}

	@Test
	void fullDislocatorBlocksTheAddFuelRequestWithAToast() throws Exception {
		player(99, 0, false);
		assertTrue(send(6));
		player(100, 0, false);
		// Only request id 6 is guarded; id 5 passes even when the dislocator is full.
		assertTrue(send(5));
		assertFalse(send(6));
		assertEquals("The dislocator is already full of fuel.", lastToast());
	}

	@Test
	void requestGuardChecksTheOffHandAndANegativeMaximum() throws Exception {
		LocalPlayer player = player(100, 0, false);
		player.offHand = player.mainHand;
		player.mainHand = ItemStack.f_41583_;
		// A full dislocator in the off hand blocks too; once both hands are empty the request
		// passes.
		assertFalse(send(6));
		player.offHand = ItemStack.f_41583_;
		assertTrue(send(6));
		player(0, 0, false);
		DEConfig.dislocatorMaxFuel = -5;
		// Fuel 0 already reaches a maximum of -5, so the request is blocked.
		assertFalse(send(6));
	}

	@Test
	void xpPointsAtTheLevelBandsEdges() {
		LocalPlayer player = new LocalPlayer();
		player.f_36080_ = 0.5f;
		// Half progress adds half of the next level's points, rounded: level 16 gives 256 + 96 =
		// 352 and 42/2 = 21; level 17 gives 394 and 47/2 = 23.5, rounded to 24; level 31 gives
		// 1507 and 121/2 = 60.5, rounded to 61; level 32 gives 1628 and 130/2 = 65.
		long[] expected = {352 + 21, 394 + 24, 1507 + 61, 1628 + 65};
		int[] levels = {16, 17, 31, 32};
		for (int i = 0; i < levels.length; i++) {
			player.f_36078_ = levels[i];
			assertEquals(expected[i], XpUtils.getPlayerXpPoints(player), "level " + levels[i]);
		}
	}
}
