// Stand-in for Minecraft, not its code.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.List;

public class ToastComponent {

	/** The toasts shown, for the host to read. */
	public final List<Toast> toasts = new ArrayList<>();

	public void m_94922_(Toast toast) {
		toasts.add(toast);
	}
}
