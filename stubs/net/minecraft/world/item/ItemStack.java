// Stand-in for Minecraft, not its code.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public final class ItemStack {

	public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);

	private final Item item;
	private int count;
	private CompoundTag tag;

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean m_41619_() {
		return count <= 0 || item == Items.f_41852_;
	}

	public Item m_41720_() {
		return m_41619_() ? Items.f_41852_ : item;
	}

	public int m_41613_() {
		return m_41619_() ? 0 : count;
	}

	/**
	 * Subtracts from the stored count, unlike Minecraft, which subtracts from the read count, 0
	 * when empty.
	 */
	public void m_41774_(int amount) {
		count -= amount;
	}

	/** The stack's tag, made on first use. */
	public CompoundTag m_41784_() {
		if (tag == null) tag = new CompoundTag();
		return tag;
	}
}
