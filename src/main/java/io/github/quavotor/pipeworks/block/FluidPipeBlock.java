/*
 * A plain pipe node. It holds the configured pipe capacity and opens every side except those
 * facing a block in the closing tag. A fluid item used on it fills from or empties into its
 * segment, and an empty hand hands it to the dismantle rule.
 */
package io.github.quavotor.pipeworks.block;

import io.github.quavotor.pipeworks.PipeworksConfig;
import io.github.quavotor.pipeworks.api.FluidPipes;
import io.github.quavotor.pipeworks.dismantle.PipeFamily;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class FluidPipeBlock extends NodeBlock {
	public FluidPipeBlock(Properties properties) {
		super(properties);
	}

	@Override
	protected long capacity() {
		return PipeworksConfig.PIPE_CAPACITY.get();
	}

	@Override
	protected int sides(BlockState state, Level level, BlockPos pos) {
		// Bits follow Direction's 3D index. For example, with only the block above in the closing
		// tag, UP (index 1) stays clear, giving 63 & ~2 = 61. Neighbours are read only when
		// NodeBlock asks for the sides at placement.
		int sides = 0;
		for (Direction direction : Direction.values()) {
			if (!level.getBlockState(pos.relative(direction)).is(FluidPipes.CLOSES_SIDES)) {
				sides |= 1 << direction.get3DDataValue();
			}
		}
		return sides;
	}

	@Override
	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		return useFluidItem(level, pos, player, hand);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// The use passes unless the player is sneaking with an empty main hand.
		return PipeFamily.dismantle(state, level, pos, player);
	}
}
