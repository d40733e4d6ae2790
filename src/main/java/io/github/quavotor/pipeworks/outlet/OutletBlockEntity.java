/*
 * Drives the outlet. Each tick it finds the position in front from the facing, gets its own
 * segment's handler, and turns one bucket of the segment's fluid into a source block there. The
 * fluid is extracted inside a transaction so that a short segment loses nothing.
 */
package io.github.quavotor.pipeworks.outlet;

import io.github.quavotor.pipeworks.FluidSegments;
import io.github.quavotor.pipeworks.PipeworksRegistries;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

/** Each tick sets a bucket of its segment's fluid down as a source in front, when the space takes it; never draws. */
public class OutletBlockEntity extends BlockEntity {
	private static final int BUCKET = 1000;

	public OutletBlockEntity(BlockPos pos, BlockState state) {
		super(PipeworksRegistries.OUTLET_ENTITY.get(), pos, state);
	}

	void tick() {
		BlockPos front = worldPosition.relative(getBlockState().getValue(OutletBlock.FACING));
		BlockState there = level.getBlockState(front);
		ResourceHandler<FluidResource> segment = FluidSegments.get(level).handlerAt(level, worldPosition);
		// Stops at a block that cannot be replaced, at a source already in place, and where no
		// node stands.
		if (!there.canBeReplaced() || there.getFluidState().isSource() || segment == null) {
			return;
		}
		FluidResource fluid = segment.getResource(0);
		// An empty segment gives the empty resource, and its fluid's block state is air, so the
		// check below stops there.
		BlockState source = fluid.getFluid().defaultFluidState().createLegacyBlock();
		if (source.isAir()) {
			return;
		}
		try (Transaction transaction = Transaction.openRoot()) {
			// The extract must give the whole bucket. With less, the transaction closes
			// uncommitted and the segment's snapshot is restored. The block is set before the
			// commit, so an exception thrown while setting it also rolls the fluid back.
			if (segment.extract(fluid, BUCKET, transaction) == BUCKET) {
				level.setBlock(front, source, 3);
				transaction.commit();
			}
		}
	}
}
