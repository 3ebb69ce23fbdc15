// Stand-in for Forge, not its code.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {

	private CommentedConfig config;

	/** Gives the spec the loaded file. */
	public void setConfig(CommentedConfig config) {
		this.config = config;
	}

	public static class Builder {

		private final ForgeConfigSpec spec = new ForgeConfigSpec();

		public Builder comment(String... lines) {
			return this;
		}

		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
			return new ConfigValue<>(spec, path, defaultValue, elementValidator);
		}

		public ForgeConfigSpec build() {
			return spec;
		}
	}

	public static class ConfigValue<T> {

		private final ForgeConfigSpec spec;
		private final String path;
		private final T defaultValue;
		private final Predicate<Object> elementValidator;

		ConfigValue(ForgeConfigSpec spec, String path, T defaultValue, Predicate<Object> elementValidator) {
			this.spec = spec;
			this.path = path;
			this.defaultValue = defaultValue;
			this.elementValidator = elementValidator;
		}

		/** The loaded value, the default when the file has none, with the elements that fail the validator dropped. */
		@SuppressWarnings("unchecked")
		public T get() {
			Object value = spec.config == null ? null : spec.config.get(path);
			if (!(value instanceof List<?> list)) return defaultValue;
			return (T) list.stream().filter(elementValidator).toList();
		}
	}
}
