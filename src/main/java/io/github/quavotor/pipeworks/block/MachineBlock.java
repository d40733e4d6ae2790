/*
 * Base for the pump and outlet. It keeps a facing in its block state, defaulting to north, holds
 * the pipe capacity, and uses its front as the one closed side. Subclasses supply the block entity
 * and its ticker.
 */
package io.github.quavotor.pipeworks.block;

import io.github.quavotor.pipeworks.PipeworksConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** A node with a front: it holds what a pipe holds and is open on every side but its front. */
public abstract class MachineBlock extends NodeBlock implements EntityBlock {
	public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class);

	protected MachineBlock(Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	@Override
	protected long capacity() {
		return PipeworksConfig.PIPE_CAPACITY.get();
	}

	@Override
	protected int sides(BlockState state, Level level, BlockPos pos) {
		// For example, facing WEST (index 4) gives 63 & ~16 = 47, open everywhere except west. The
		// facing is read at placement, so the state passed to onPlace must already carry it.
		return 63 & ~(1 << state.getValue(FACING).get3DDataValue());
	}
}
