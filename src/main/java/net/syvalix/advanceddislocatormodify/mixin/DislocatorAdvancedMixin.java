/*
 * Replaces the advanced dislocator's refuelling with a config-driven version and appends the fuel
 * list to its item tooltip. The addFuel hook cancels the original and walks the player's inventory
 * in slot order. It spends matching fuel items one at a time and charges the xp cost from
 * Config.fuels until it reaches the requested count or the fuel cap, or the player's xp runs out.
 * Fuel is read from and written back to the dislocator's "fuel" tag.
 */
package net.syvalix.advanceddislocatormodify.mixin;

import com.brandon3055.draconicevolution.DEConfig;
import com.brandon3055.draconicevolution.items.tools.DislocatorAdvanced;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.syvalix.advanceddislocatormodify.Config;
import net.syvalix.advanceddislocatormodify.FuelEntry;
import net.syvalix.advanceddislocatormodify.XpUtils;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DislocatorAdvanced.class)
public abstract class DislocatorAdvancedMixin {

	/**
	 * 完全替换原版 {@code addFuel}:根据 {@link Config#fuels}
	 * 配置消耗燃料物品并为玩家扣除经验。
	 */
	@Inject(method = "addFuel", at = @At("HEAD"), cancellable = true, remap = false)
	private void advanceddislocatormodify$addFuel(ItemStack dislocator, Player player, boolean fullStack, boolean allStacks, CallbackInfo ci) {
		// Cancelling first means the original logic never runs, even on the early returns below.
		ci.cancel();

		// A negative configured cap is clamped to 0, which makes every later cap check stop
		// refuelling immediately.
		int maxFuel = Math.max(0, DEConfig.dislocatorMaxFuel);
		int currentFuel = dislocator.m_41784_().m_128451_("fuel");
		if (currentFuel >= maxFuel || Config.fuels.isEmpty()) return;

		// Single use takes 1 item, full stack takes 16 regardless of the stack's real size, and
		// all stacks takes items without a limit.
		int wanted = allStacks ? Integer.MAX_VALUE : (fullStack ? 16 : 1);
		boolean creative = player.m_150110_().f_35937_;

		Inventory inventory = player.m_150109_();
		boolean warnedXp = false;

		for (int slot = 0; slot < inventory.m_6643_() && wanted > 0; slot++) {
			ItemStack itemStack = inventory.m_8020_(slot);
			if (itemStack.m_41619_()) continue;

			FuelEntry entry = Config.fuels.get(itemStack.m_41720_());
			if (entry == null) continue;

			int remaining = itemStack.m_41613_();
			while (wanted > 0 && remaining > 0) {
				// The cap is checked before each item, so the last item may overshoot it. For
				// example, with a cap of 100, current fuel 98 and fuel 4, the result is 102.
				if (currentFuel >= maxFuel) {
					dislocator.m_41784_().m_128405_("fuel", currentFuel);
					return;
				}

				// The cost is recomputed from the player's current xp for every item, so
				// percentage costs shrink as xp is spent.
				int cost = entry.getXpCost(player);

				// Running short of xp only leaves this stack, so a later slot with a cheaper fuel
				// is still tried. The chat warning is sent at most once per call.
				if (!creative && cost > 0 && XpUtils.getPlayerXpPoints(player) < cost) {
					if (!warnedXp) {
						warnedXp = true;
						player.m_213846_(Component.m_237115_("message.advanceddislocatormodify.no_xp").m_130940_(ChatFormatting.RED));
					}
					break;
				}

				// The stack and the local counters are updated together. Creative players still
				// use up items but pay no xp.
				itemStack.m_41774_(1);
				remaining--;
				wanted--;
				currentFuel += entry.fuelAmount();

				if (!creative && cost > 0) {
					player.m_6756_(-cost);
				}
			}
		}

		// The fuel tag is written once, after the walk ends for any reason other than the cap.
		dislocator.m_41784_().m_128405_("fuel", currentFuel);
	}

	/**
	 * 在高级传送符咒的物品介绍末尾追加一段可用燃料列表说明。
	 */
	@Inject(method = "appendHoverText", at = @At("TAIL"))
	private void advanceddislocatormodify$appendHoverText(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag, CallbackInfo ci) {
		if (Config.fuels.isEmpty()) return;

		tooltip.add(Component.m_237115_("tooltip.advanceddislocatormodify.fuel_list").m_130940_(ChatFormatting.GRAY));

		// Lines follow the hash map's iteration order, not the order of the config list.
		Config.fuels.forEach((item, entry) -> {
			tooltip.add(Component.m_237113_("  ")
					.m_7220_(item.m_7626_(stack).m_6881_().m_130940_(ChatFormatting.DARK_GRAY))
					.m_130946_(" ")
					.m_7220_(Component.m_237110_("tooltip.advanceddislocatormodify.fuel", entry.fuelAmount()).m_130940_(ChatFormatting.GREEN))
					.m_130946_(" | ")
					.m_7220_(advanceddislocatormodify$xpText(entry).m_130940_(ChatFormatting.GOLD)));
		});
	}

	private static MutableComponent advanceddislocatormodify$xpText(FuelEntry entry) {
		// The combined key is used only when both parts are positive. An entry with no xp cost
		// falls through to the fixed key and shows 0.
		if (entry.fixedXp() > 0 && entry.percentXp() > 0) {
			return Component.m_237110_("tooltip.advanceddislocatormodify.xp_both", entry.fixedXp(), entry.percentXp());
		} else if (entry.percentXp() > 0) {
			return Component.m_237110_("tooltip.advanceddislocatormodify.xp_percent", entry.percentXp());
		} else {
			return Component.m_237110_("tooltip.advanceddislocatormodify.xp_fixed", entry.fixedXp());
		}
	}
}
