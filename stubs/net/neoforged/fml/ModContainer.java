// Stand-in for FML's ModContainer.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public record ModContainer(String getModId, List<Path> roots, List<ModConfig> configs, IEventBus getEventBus) {
	ModContainer(String modId, List<Path> roots) { this(modId, roots, new ArrayList<>(), BusBuilder.builder().build()); }
	/**
	 * Only stores it; FML also registers it for loading.
	 */
	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.add(new ModConfig(type, spec, getModId)); }
}
