// Stand-in for Minecraft, not its code.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class Items {

	public static final Item f_41852_ = new Item(new ResourceLocation("air"));
}
