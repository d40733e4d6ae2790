/*
 * A node with the configured tank capacity and every side open. Using a fluid item on it fills the
 * item from the segment or empties the item into it. It does not override the empty-hand use, so
 * the dismantle rule never reaches a tank.
 */
package io.github.quavotor.pipeworks.block;

import io.github.quavotor.pipeworks.PipeworksConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class StorageTankBlock extends NodeBlock {
	public StorageTankBlock(Properties properties) {
		super(properties);
	}

	@Override
	protected long capacity() {
		return PipeworksConfig.TANK_CAPACITY.get();
	}

	@Override
	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		return useFluidItem(level, pos, player, hand);
	}
}
