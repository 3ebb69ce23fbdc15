/*
 * Replaces the tooltips of three dislocator GUI buttons with a client-side preview of what each
 * refuel would consume. consumeTooltip repeats the slot walk of DislocatorAdvancedMixin's addFuel
 * without changing anything. It spends a local xp counter instead of the player's xp and groups
 * the items it would use by type in the order first seen. It then lists their fuel and xp totals,
 * or says why nothing would be used. The preview is built when buildGui makes each setTooltip
 * call, and the two loops have to stay in step for it to match what the server does.
 */
package net.syvalix.advanceddislocatormodify.mixin;

import com.brandon3055.draconicevolution.DEConfig;
import com.brandon3055.draconicevolution.client.gui.DislocatorGui;
import com.brandon3055.draconicevolution.items.tools.DislocatorAdvanced;

import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.syvalix.advanceddislocatormodify.Config;
import net.syvalix.advanceddislocatormodify.FuelEntry;
import net.syvalix.advanceddislocatormodify.XpUtils;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(DislocatorGui.class)
public abstract class DislocatorGuiMixin {

	/**
	 * Running totals for one item type: how many items would be used, and the fuel they add and
	 * the xp they cost.
	 */
	private record ConsumeInfo(int count, int fuel, int xp) {
	}

	/**
	 * The second, third and fourth setTooltip calls in buildGui (ordinals 1, 2 and 3) get previews
	 * for 1 item, 16 items and no limit, in that order.
	 */
	@ModifyArg(method = "buildGui", remap = false, index = 0, at = @At(value = "INVOKE", remap = false, target = "Lcodechicken/lib/gui/modular/elements/GuiButton;setTooltip([Lnet/minecraft/network/chat/Component;)Lcodechicken/lib/gui/modular/lib/TooltipHandler;", ordinal = 1))
	private Component[] advanceddislocatormodify$fuelTooltipAdd1(Component[] original) {
		return advanceddislocatormodify$consumeTooltip(original, 1, "tooltip.advanceddislocatormodify.consume_1");
	}

	@ModifyArg(method = "buildGui", remap = false, index = 0, at = @At(value = "INVOKE", remap = false, target = "Lcodechicken/lib/gui/modular/elements/GuiButton;setTooltip([Lnet/minecraft/network/chat/Component;)Lcodechicken/lib/gui/modular/lib/TooltipHandler;", ordinal = 2))
	private Component[] advanceddislocatormodify$fuelTooltipAdd16(Component[] original) {
		return advanceddislocatormodify$consumeTooltip(original, 16, "tooltip.advanceddislocatormodify.consume_16");
	}

	@ModifyArg(method = "buildGui", remap = false, index = 0, at = @At(value = "INVOKE", remap = false, target = "Lcodechicken/lib/gui/modular/elements/GuiButton;setTooltip([Lnet/minecraft/network/chat/Component;)Lcodechicken/lib/gui/modular/lib/TooltipHandler;", ordinal = 3))
	private Component[] advanceddislocatormodify$fuelTooltipAddAll(Component[] original) {
		// A negative amount means no limit, and it is turned into Integer.MAX_VALUE below.
		return advanceddislocatormodify$consumeTooltip(original, -1, "tooltip.advanceddislocatormodify.consume_all");
	}

	private Component[] advanceddislocatormodify$consumeTooltip(Component[] original, int amount, String hintKey) {
		ObjectArrayList<Component> lines = new ObjectArrayList<>();
		// Every preview starts with the hint line and a blank line, including the early returns.
		lines.add(Component.m_237115_(hintKey).m_130940_(ChatFormatting.GRAY));
		lines.add(Component.m_237119_());

		// An empty fuel map is reported before the player is looked up, so it works even without a
		// player.
		if (Config.fuels.isEmpty()) {
			lines.add(Component.m_237115_("tooltip.advanceddislocatormodify.consume_none").m_130940_(ChatFormatting.RED));
			return lines.toArray(new Component[0]);
		}

		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		// Without a client player, the button keeps the tooltip it was built with.
		if (player == null) return original;

		int maxFuel = Math.max(0, DEConfig.dislocatorMaxFuel);

		// The main hand is checked first, then the offhand. If neither holds an advanced
		// dislocator, current fuel is taken as 0.
		var dislocator = player.m_21205_();
		if (!(dislocator.m_41720_() instanceof DislocatorAdvanced)) {
			dislocator = player.m_21206_();
		}
		int currentFuel = dislocator.m_41720_() instanceof DislocatorAdvanced
				? dislocator.m_41784_().m_128451_("fuel") : 0;

		if (currentFuel >= maxFuel) {
			lines.add(Component.m_237115_("tooltip.advanceddislocatormodify.fuel_full").m_130940_(ChatFormatting.RED));
			return lines.toArray(new Component[0]);
		}

		int wanted = amount < 0 ? Integer.MAX_VALUE : amount;
		boolean creative = player.m_150110_().f_35937_;

		Inventory inventory = player.m_150109_();
		Object2ObjectLinkedOpenHashMap<Item, ConsumeInfo> consumes = new Object2ObjectLinkedOpenHashMap<>();

		boolean stoppedByLimit = false;
		// Capped to int in the same way as FuelEntry.getXpCost(Player), so the simulated costs
		// match the real ones.
		int simulatedXp = (int) Math.min(Integer.MAX_VALUE, XpUtils.getPlayerXpPoints(player));
		outer:
		for (int slot = 0; slot < inventory.m_6643_() && wanted > 0; slot++) {
			ItemStack stack = inventory.m_8020_(slot);
			if (stack.m_41619_()) continue;

			FuelEntry entry = Config.fuels.get(stack.m_41720_());
			if (entry == null) continue;

			int remaining = stack.m_41613_();
			while (wanted > 0 && remaining > 0) {
				if (currentFuel >= maxFuel) {
					// This flag is set only when the cap stops the walk, and it adds the closing
					// fuel_full line.
					stoppedByLimit = true;
					break outer;
				}
				// The cost comes from the simulated xp, so percentage costs fall item by item. For
				// example, 1000 xp at 10% costs 100, then 90, then 81.
				int cost = entry.getXpCost(simulatedXp);
				if (!creative && cost > 0 && simulatedXp < cost) break;

				// The linked map keeps first-seen order and merges slots of the same item. For
				// example, 3 pearls in one slot and 2 in a later slot show as one line with ×5.
				ConsumeInfo prev = consumes.getOrDefault(stack.m_41720_(), new ConsumeInfo(0, 0, 0));
				consumes.put(stack.m_41720_(), new ConsumeInfo(
						prev.count() + 1,
						prev.fuel() + entry.fuelAmount(),
						prev.xp() + cost));

				currentFuel += entry.fuelAmount();
				simulatedXp -= cost;
				wanted--;
				remaining--;
			}
		}

		// The title is added after the walk so it sits between the header and the per-item lines.
		lines.add(Component.m_237115_("tooltip.advanceddislocatormodify.consume_title").m_130940_(ChatFormatting.GRAY));

		if (consumes.isEmpty()) {
			lines.add(Component.m_237115_("tooltip.advanceddislocatormodify.consume_none").m_130940_(ChatFormatting.RED));
		} else {
			consumes.forEach((item, info) -> {
				lines.add(Component.m_237113_("  ")
						.m_7220_(item.m_7626_(ItemStack.f_41583_).m_6881_().m_130940_(ChatFormatting.DARK_GRAY))
						.m_7220_(Component.m_237113_(" ×" + info.count()).m_130940_(ChatFormatting.WHITE))
						.m_7220_(Component.m_237113_(" "))
						.m_7220_(Component.m_237110_("tooltip.advanceddislocatormodify.fuel", info.fuel()).m_130940_(ChatFormatting.GREEN))
						.m_130946_(" | ")
						.m_7220_(Component.m_237110_("tooltip.advanceddislocatormodify.xp", info.xp()).m_130940_(ChatFormatting.GOLD)));
			});
		}

		// The limit notice goes after the item list, so the player sees what would be used before
		// the fuel cap was reached.
		if (stoppedByLimit) {
			lines.add(Component.m_237115_("tooltip.advanceddislocatormodify.fuel_full").m_130940_(ChatFormatting.RED));
		}

		return lines.toArray(new Component[0]);
	}
}
