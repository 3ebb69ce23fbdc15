// Stand-in for Draconic Evolution, not its code.
package com.brandon3055.draconicevolution.items.tools;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** The advanced dislocator item; a mixin target, whose handlers the host calls. */
public class DislocatorAdvanced extends Item {

	public DislocatorAdvanced(ResourceLocation id) {
		super(id);
	}
}
