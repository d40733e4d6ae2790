// Stand-in for the game's StandingSignBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class StandingSignBlock extends Block implements EntityBlock {
	/**
	 * Takes no WoodType, unlike the game's constructor.
	 */
	public StandingSignBlock(Properties properties) { super(properties); }
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new SignBlockEntity(pos, state); }
}
