/*
 * Holds one fuel item's settings and computes its xp cost from a total xp value.
 */
package net.syvalix.advanceddislocatormodify;

import net.minecraft.world.entity.player.Player;

public record FuelEntry(int fuelAmount, int fixedXp, int percentXp) {

	public int getXpCost(Player player) {
		return getXpCost((int) Math.min(Integer.MAX_VALUE, XpUtils.getPlayerXpPoints(player)));
	}

	public int getXpCost(int totalXp) {
		// The cost is percentXp percent of totalXp, rounded down, plus fixedXp. Long arithmetic
		// and the cap prevent overflow; for example, 1000 xp at 5% with a fixed cost of 100 gives
		// 50 + 100 = 150.
		long percentCost = (long) totalXp * percentXp / 100L;
		return (int) Math.min(Integer.MAX_VALUE, percentCost + fixedXp);
	}
}
