// Stand-in for Minecraft, not its code.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.network.chat.Component;

public record SystemToast(SystemToastIds id, Component title, Component message) implements Toast {

	public enum SystemToastIds {
		PERIODIC_NOTIFICATION
	}
}
