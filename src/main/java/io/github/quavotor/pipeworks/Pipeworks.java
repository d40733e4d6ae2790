/*
 * Wires the mod into the game when it is constructed: it registers the blocks, items and block
 * entity types, the server config, listeners for capabilities and the creative tab, the segment
 * sweep after each level tick, and the game test content. The handlers below run only because this
 * constructor hooks them, so a new listener must be added here too.
 */
package io.github.quavotor.pipeworks;

import io.github.quavotor.libworks.Libworks;
import io.github.quavotor.pipeworks.gametest.PipeworksGameTests;

import java.util.List;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

/** Pipes and tanks in segments of one fluid, with a pump, an outlet and a creative pipe. */
@Mod(Pipeworks.MODID)
public final class Pipeworks {
	public static final String MODID = "pipeworks";

	public Pipeworks(IEventBus modBus, ModContainer container) {
		PipeworksRegistries.register(modBus);
		container.registerConfig(ModConfig.Type.SERVER, PipeworksConfig.SPEC);
		modBus.addListener(Pipeworks::registerCapabilities);
		modBus.addListener(Pipeworks::addToWorksTab);
		// The sweep goes on the game bus rather than the mod bus because level ticks are game
		// events; it runs after each level's tick.
		NeoForge.EVENT_BUS.addListener(FluidSegments::sweep);
		PipeworksGameTests.register(modBus);
	}

	private static void registerCapabilities(RegisterCapabilitiesEvent event) {
		// Pipes, creative pipes and tanks give their segment's handler whatever side is asked,
		// since the side is ignored. A null from handlerAt, as at a position where no node stands,
		// means the block offers no fluid capability.
		event.registerBlock(Capabilities.Fluid.BLOCK, (level, pos, state, blockEntity, side) -> FluidSegments.get(level).handlerAt(level, pos),
				PipeworksRegistries.PIPE.get(), PipeworksRegistries.CREATIVE_PIPE.get(), PipeworksRegistries.STORAGE_TANK.get());
	}

	/** The items go in the library's shared Works tab, in this order. */
	private static void addToWorksTab(BuildCreativeModeTabContentsEvent event) {
		if (event.getTabKey().equals(Libworks.WORKS_TAB)) {
			List.of(PipeworksRegistries.PIPE_ITEM, PipeworksRegistries.STORAGE_TANK_ITEM, PipeworksRegistries.PUMP_ITEM,
					PipeworksRegistries.OUTLET_ITEM, PipeworksRegistries.CREATIVE_PIPE_ITEM).forEach(item -> event.accept(item.get()));
		}
	}
}
