/*
 * Turns a configurable list of "item|fuel|xp" strings into the item-to-FuelEntry map that both
 * mixins read. The spec's list validator runs each entry through the same parser that onLoad uses,
 * so a bad string is logged and rejected by Forge and would also be skipped when the map is
 * rebuilt. onLoad runs on each config event of this mod, loading or reloading. It replaces the
 * public fuels map as a whole, which stays empty until the first event.
 */
package net.syvalix.advanceddislocatormodify;

import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMaps;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = AdvancedDislocatorModify.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {

	private static final Logger LOGGER = LogUtils.getLogger();

	private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	/**
	 * Each element must pass validateFuelEntry, and the default list holds a single entry worth 1
	 * fuel and 0 xp.
	 */
	private static final ForgeConfigSpec.ConfigValue<List<? extends String>> FUELS = BUILDER
			.comment(
					"高级传送符咒可用的燃料配置列表,每项格式: \"物品id|燃料添加量|经验消耗\"",
					"经验消耗支持:固定值(如 5)、百分比(如 10%,按玩家当前经验值的百分比扣除)、",
					"或组合(如 100&5%,先扣 5% 当前经验值,再扣 100 点固定经验;可选前导负号)",
					"示例: \"minecraft:ender_pearl|1|0\", \"minecraft:ender_eye|4|100&-5%\"",
					"该列表会完全替换原版的末影珍珠燃料机制;如需原版行为请保留 \"minecraft:ender_pearl|1|0\"")
			.defineListAllowEmpty("advancedDislocatorFuels", List.of("minecraft:ender_pearl|1|0"), Config::validateFuelEntry);

	static final ForgeConfigSpec SPEC = BUILDER.build();

	/**
	 * Starts empty, so any lookup made before the config loads finds no fuel; onLoad swaps in a
	 * new map rather than editing this one.
	 */
	public static Object2ObjectMap<Item, FuelEntry> fuels = Object2ObjectMaps.emptyMap();

	private record ParsedFuel(Item item, FuelEntry entry) {
	}

	/**
	 * Runs the full parse, so validation also logs the same warnings a load would.
	 */
	private static boolean validateFuelEntry(Object obj) {
		return obj instanceof String str && parseFuelEntry(str) != null;
	}

	/**
	 * Returns null after logging a warning for any rejected entry. For example,
	 * "minecraft:ender_eye|4|100&-5%" parses to fuel 4, fixedXp 100 and percentXp 5.
	 */
	private static ParsedFuel parseFuelEntry(String raw) {
		if (raw == null || raw.isBlank()) return null;

		String[] parts = raw.split("\\|");
		if (parts.length != 3) {
			LOGGER.warn("无效的高级传送符咒燃料配置 \"{}\": 应包含 3 段(物品id|燃料添加量|经验消耗)", raw);
			return null;
		}

		String itemId = parts[0].trim();
		if (itemId.isEmpty()) {
			LOGGER.warn("无效的高级传送符咒燃料配置 \"{}\": 物品 id 为空", raw);
			return null;
		}
		// tryParse gives null for an id the game can't hold, so it is rejected like an unknown item.
		ResourceLocation id = ResourceLocation.m_135820_(itemId);
		// A null id is mapped to the same sentinel item the registry result is compared with, so a
		// malformed id and an unknown item fail the same check.
		Item item = id == null ? Items.f_41852_ : BuiltInRegistries.f_257033_.m_7745_(id);
		if (item == Items.f_41852_) {
			LOGGER.warn("无效的高级传送符咒燃料配置 \"{}\": 物品 {} 不存在", raw, itemId);
			return null;
		}

		// parseNonNegativeInt has already logged the reason whenever it returns a negative value,
		// so the callers here only return null.
		int fuelAmount = parseNonNegativeInt(parts[1], raw);
		if (fuelAmount < 0) return null;

		String xpPart = parts[2].trim();
		int fixedXp = 0;
		int percentXp = 0;
		if (xpPart.contains("&")) {
			// The -1 limit keeps trailing empty parts, so "100&5%&" splits into three parts and is
			// rejected instead of passing as two.
			String[] xpParts = xpPart.split("&", -1);
			if (xpParts.length != 2) {
				LOGGER.warn("无效的高级传送符咒燃料配置 \"{}\": 经验消耗组合格式应为 固定值&百分比(如 100&5%)", raw);
				return null;
			}
			// Each segment is classified by its % suffix, so order does not matter. With two fixed
			// segments such as "5&7", the second overwrites the first and percentXp stays 0.
			for (String segment : xpParts) {
				segment = segment.trim();
				if (segment.endsWith("%")) {
					// The leading minus is stripped and ignored, so "-5%" charges the same 5% as
					// "5%".
					percentXp = parseNonNegativeInt(stripPercentAndSign(segment), raw);
					if (percentXp < 0) return null;
					// Percent is capped at 100, so the percentage part of a cost can never exceed
					// the player's total xp.
					if (percentXp > 100) {
						LOGGER.warn("无效的高级传送符咒燃料配置 \"{}\": 经验百分比必须在 0-100 之间", raw);
						return null;
					}
				} else {
					fixedXp = parseNonNegativeInt(stripSign(segment), raw);
					if (fixedXp < 0) return null;
				}
			}
		} else if (xpPart.endsWith("%")) {
			percentXp = parseNonNegativeInt(stripPercentAndSign(xpPart), raw);
			if (percentXp < 0) return null;
			if (percentXp > 100) {
				LOGGER.warn("无效的高级传送符咒燃料配置 \"{}\": 经验百分比必须在 0-100 之间", raw);
				return null;
			}
		} else {
			// A plain value such as "-100" becomes a fixed cost of 100. There is no upper bound
			// other than the int range.
			fixedXp = parseNonNegativeInt(stripSign(xpPart), raw);
			if (fixedXp < 0) return null;
		}
		return new ParsedFuel(item, new FuelEntry(fuelAmount, fixedXp, percentXp));
	}

	private static String stripPercentAndSign(String s) {
		String value = s;
		// Only one trailing % is removed, then the sign. For example, "- 5 %" becomes "- 5" and
		// then "5".
		if (value.endsWith("%")) value = value.substring(0, value.length() - 1).trim();
		return stripSign(value);
	}

	private static String stripSign(String s) {
		String value = s.trim();
		// Only a single leading minus is dropped, so "--5" becomes "-5" and then fails the
		// negative check in parseNonNegativeInt.
		if (value.startsWith("-")) value = value.substring(1).trim();
		return value;
	}

	/**
	 * Returns -1 for a non-integer or a negative value, and callers treat any value below 0 as
	 * failure. Integer.parseInt also accepts a leading plus, so "+3" gives 3.
	 */
	private static int parseNonNegativeInt(String s, String raw) {
		try {
			int value = Integer.parseInt(s.trim());
			if (value < 0) {
				LOGGER.warn("无效的高级传送符咒燃料配置 \"{}\": 数值不能为负数", raw);
				return -1;
			}
			return value;
		} catch (NumberFormatException e) {
			LOGGER.warn("无效的高级传送符咒燃料配置 \"{}\": \"{}\" 不是合法整数", raw, s.trim());
			return -1;
		}
	}

	@SubscribeEvent
	static void onLoad(ModConfigEvent event) {
		Object2ObjectOpenHashMap<Item, FuelEntry> parsed = new Object2ObjectOpenHashMap<>();
		for (String s : FUELS.get()) {
			ParsedFuel parsedFuel = parseFuelEntry(s);
			if (parsedFuel != null) {
				// When the list names the same item twice, the later entry overwrites the earlier
				// one.
				parsed.put(parsedFuel.item(), parsedFuel.entry());
			}
		}
		// The map is built fully before a single assignment publishes it, so readers see either
		// the old map or the complete new one.
		fuels = Object2ObjectMaps.unmodifiable(parsed);
	}
}
