// Stand-in for Minecraft, not its code.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {

	/** English text per namespace, read once from assets/<namespace>/lang/en_us.json. */
	private static final Map<String, Map<?, ?>> LANG = new HashMap<>();

	private final String text;
	private final String key;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	public ChatFormatting style;

	MutableComponent(String text, String key, Object... args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	public MutableComponent m_130940_(ChatFormatting style) {
		this.style = style;
		return this;
	}

	public MutableComponent m_7220_(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent m_130946_(String text) {
		return m_7220_(Component.m_237113_(text));
	}

	@Override
	public MutableComponent m_6881_() {
		MutableComponent copy = new MutableComponent(text, key, args).m_130940_(style);
		copy.siblings.addAll(siblings);
		return copy;
	}

	@Override
	public String getString() {
		StringBuilder out = new StringBuilder(text != null ? text : translate());
		siblings.forEach(s -> out.append(s.getString()));
		return out.toString();
	}

	private String translate() {
		String[] parts = key.split("\\.");
		// Looks the key up only in the language file of the namespace named by its second
		// dot-separated part, unlike Minecraft, which merges the English files of every namespace
		// into one table.
		Map<?, ?> lang = LANG.computeIfAbsent(parts.length > 1 ? parts[1] : "", ns -> {
			var in = MutableComponent.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json");
			if (in == null) return Map.of();
			return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
		});
		if (!(lang.get(key) instanceof String format)) return key;
		Object[] shown = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
		}
		return String.format(format, shown);
	}
}
