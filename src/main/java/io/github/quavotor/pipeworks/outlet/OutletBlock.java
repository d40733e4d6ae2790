/*
 * A machine whose block entity sets fluid down in front of it. The ticker is returned whatever the
 * level or type, and it casts each entity it is given to OutletBlockEntity, which holds because
 * only this block carries the outlet entity type.
 */
package io.github.quavotor.pipeworks.outlet;

import io.github.quavotor.pipeworks.block.MachineBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class OutletBlock extends MachineBlock {
	public OutletBlock(Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new OutletBlockEntity(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		return (tickLevel, pos, tickState, outlet) -> ((OutletBlockEntity) outlet).tick();
	}
}
