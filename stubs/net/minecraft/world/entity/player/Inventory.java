// Stand-in for Minecraft, not its code.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {

	/** The slots, in order; filled by the host. */
	public final List<ItemStack> f_35974_ = new ArrayList<>();

	public int m_6643_() {
		return f_35974_.size();
	}

	public ItemStack m_8020_(int slot) {
		return f_35974_.get(slot);
	}
}
