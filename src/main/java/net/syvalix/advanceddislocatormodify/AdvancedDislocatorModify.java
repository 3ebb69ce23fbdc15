/*
 * Mod entry point: its constructor registers Config's spec as a SERVER config, so Forge loads it
 * with each world and then fires Config's load event.
 */
package net.syvalix.advanceddislocatormodify;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(AdvancedDislocatorModify.MODID)
public class AdvancedDislocatorModify {


	public static final String MODID = "advanceddislocatormodify";

	@SuppressWarnings("removal")
	public AdvancedDislocatorModify() {
		ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, Config.SPEC);
	}
}
