// Stand-in for Minecraft, not its code.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {

	/** "namespace:path"; an id without a namespace is in "minecraft". Throws on characters an id can't hold. */
	public ResourceLocation(String id) {
		this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
		if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9/._-]*")) throw new IllegalArgumentException("Invalid id: " + id);
	}

	/** Null where the constructor would throw. */
	public static ResourceLocation m_135820_(String id) {
		try {
			return new ResourceLocation(id);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
