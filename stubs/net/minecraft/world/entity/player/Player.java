// Stand-in for Minecraft, not its code.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class Player {

	private final Inventory inventory = new Inventory();
	private final Abilities abilities = new Abilities();
	/** Set up and read by the host. */
	public ItemStack mainHand = ItemStack.f_41583_;
	public ItemStack offHand = ItemStack.f_41583_;
	public final List<Component> messages = new ArrayList<>();
	/** Experience level. */
	public int f_36078_;
	/** The part of the next level done, 0 to 1. */
	public float f_36080_;

	public Inventory m_150109_() {
		return inventory;
	}

	public Abilities m_150110_() {
		return abilities;
	}

	public ItemStack m_21205_() {
		return mainHand;
	}

	public ItemStack m_21206_() {
		return offHand;
	}

	public void m_213846_(Component message) {
		messages.add(message);
	}

	/** The points the next level needs. */
	public int m_36323_() {
		return pointsForNextLevel(f_36078_);
	}

	private static int pointsForNextLevel(int level) {
		return level >= 30 ? 9 * level - 158 : level >= 15 ? 5 * level - 38 : 2 * level + 7;
	}

	/** Moves the total by points, not below 0, and sets level and progress again from it. */
	public void m_6756_(int points) {
		long total = Math.round(f_36080_ * m_36323_());
		for (int level = 0; level < f_36078_; level++) total += pointsForNextLevel(level);
		total = Math.max(0, total + points);
		f_36078_ = 0;
		while (total >= m_36323_()) total -= pointsForNextLevel(f_36078_++);
		f_36080_ = (float) total / m_36323_();
	}
}
