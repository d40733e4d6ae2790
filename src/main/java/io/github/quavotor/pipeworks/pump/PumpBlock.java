/*
 * A machine whose block entity pumps from the source in front of it. The ticker is returned
 * whatever the level or type, and it casts each entity it is given to PumpBlockEntity, which holds
 * because only this block carries the pump entity type.
 */
package io.github.quavotor.pipeworks.pump;

import io.github.quavotor.pipeworks.block.MachineBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class PumpBlock extends MachineBlock {
	public PumpBlock(Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new PumpBlockEntity(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		return (tickLevel, pos, tickState, pump) -> ((PumpBlockEntity) pump).tick();
	}
}
