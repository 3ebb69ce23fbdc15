// Stand-in for Minecraft, not its code.
package net.minecraft.world.entity.player;

public class Abilities {

	/** Creative mode. */
	public boolean f_35937_;
}
