// Stand-in for Minecraft, not its code.
package net.minecraft.network.chat;

public interface Component {

	/** The text as shown: literal text, or the English text of a key with its arguments, then the appended parts. */
	String getString();

	MutableComponent m_6881_();

	static MutableComponent m_237115_(String key) {
		return new MutableComponent(null, key);
	}

	static MutableComponent m_237110_(String key, Object... args) {
		return new MutableComponent(null, key, args);
	}

	static MutableComponent m_237113_(String text) {
		return new MutableComponent(text, null);
	}

	static MutableComponent m_237119_() {
		return m_237113_("");
	}
}
