// Stand-in for Minecraft, not its code.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class Item {

	private final ResourceLocation id;

	public Item(ResourceLocation id) {
		this.id = id;
	}

	/** The item's name, translated from "item.<namespace>.<path>". */
	public Component m_7626_(ItemStack stack) {
		return Component.m_237115_("item." + id.namespace() + "." + id.path());
	}
}
