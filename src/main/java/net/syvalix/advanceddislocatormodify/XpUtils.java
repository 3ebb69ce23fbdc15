package net.syvalix.advanceddislocatormodify;

import net.minecraft.world.entity.player.Player;

public final class XpUtils {

	private XpUtils() {
	}

	/**
	 * The player's total XP points: the whole levels' points plus the progress into the next
	 * level. long, because high levels pass int; callers clamp.
	 */
	public static long getPlayerXpPoints(Player player) {
		long level = player.f_36078_;
		long points;
		if (level <= 16) {
			points = level * level + 6 * level;
		} else if (level <= 31) {
			// 2.5L² − 40.5L + 360, halved last so it stays whole.
			points = (5 * level * level - 81 * level + 720) / 2;
		} else {
			// 4.5L² − 162.5L + 2220.
			points = (9 * level * level - 325 * level + 4440) / 2;
		}
		return points + Math.round(player.f_36080_ * player.m_36323_());
	}
}
