// Stand-in for Forge, not its code.
package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {

	String value();

	/** Marks a class whose static event handlers the loader registers on the named bus. */
	@Retention(RetentionPolicy.RUNTIME)
	@interface EventBusSubscriber {

		String modid();

		Bus bus();

		enum Bus {
			MOD
		}
	}
}
