// Stand-in for Minecraft, not its code.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class DefaultedRegistry<T> {

	private final Map<ResourceLocation, T> entries = new HashMap<>();
	private final T defaultValue;

	public DefaultedRegistry(T defaultValue) {
		this.defaultValue = defaultValue;
	}

	/** Done by the host as the game starts. */
	public T register(ResourceLocation id, T value) {
		entries.put(id, value);
		return value;
	}

	/** The entry of an id, or the default one for an id nobody registered. */
	public T m_7745_(ResourceLocation id) {
		return entries.getOrDefault(id, defaultValue);
	}
}
