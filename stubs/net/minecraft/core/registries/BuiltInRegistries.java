// Stand-in for Minecraft, not its code.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class BuiltInRegistries {

	/** The item registry; air for an unknown id. */
	public static final DefaultedRegistry<Item> f_257033_ = new DefaultedRegistry<>(Items.f_41852_);
}
