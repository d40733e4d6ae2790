/*
 * A test block that stands in for another mod's port. It joins a segment only through the public
 * FluidPorts calls, with a 1 000 mB capacity and all six sides open, and gives the segment's
 * handler as its fluid capability. Tests use it to check that the public API alone is enough to
 * join a segment, leave it and reach its fluid.
 */
package io.github.quavotor.pipeworks.gametest;

import io.github.quavotor.pipeworks.api.FluidPorts;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/** A test block standing for another mod's port: it joins through FluidPorts and exposes its segment. */
final class TestPort {
	/**
	 * A register separate from the mod's own, under the same namespace; register has to hook it to
	 * the mod bus before BLOCK resolves.
	 */
	private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("pipeworks");

	static final DeferredBlock<Block> BLOCK = BLOCKS.registerBlock("gametest_port", Port::new, BlockBehaviour.Properties.of());

	private TestPort() {}

	static void register(IEventBus modBus) {
		BLOCKS.register(modBus);
		modBus.addListener(TestPort::registerCapabilities);
	}

	private static void registerCapabilities(RegisterCapabilitiesEvent event) {
		// A null from segment, as at a position where no node stands, means no capability there.
		event.registerBlock(Capabilities.Fluid.BLOCK, (level, pos, state, blockEntity, side) -> FluidPorts.segment(level, pos), BLOCK.get());
	}

	private static final class Port extends Block {
		Port(Properties properties) {
			super(properties);
		}

		@Override
		protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
			// Joins on every placement with a fixed capacity, unlike the mod's nodes, which read
			// it from config.
			FluidPorts.join(level, pos, 1_000, 63);
		}

		@Override
		protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
			FluidPorts.leave(level, pos);
		}
	}
}
