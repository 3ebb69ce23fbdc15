// Stand-in for Minecraft, not its code.
package net.minecraft.client;

import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {

	private static final Minecraft INSTANCE = new Minecraft();

	/** The client player; null until the host sets one. */
	public LocalPlayer f_91074_;
	private final ToastComponent toasts = new ToastComponent();

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	public ToastComponent m_91300_() {
		return toasts;
	}
}
