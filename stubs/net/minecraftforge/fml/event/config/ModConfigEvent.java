// Stand-in for Forge, not its code.
package net.minecraftforge.fml.event.config;

public class ModConfigEvent {

	/** Posted when a config file is loaded. */
	public static class Loading extends ModConfigEvent {
	}
}
