/*
 * Drives the pump. It counts ticks in a field, and on every tenth tick it reads the fluid in
 * front, inserts one bucket of that fluid into the pump's segment inside a transaction, and then
 * clears the source block unless its fluid is in the infinite tag. The source is cleared only
 * after the insert has been committed.
 */
package io.github.quavotor.pipeworks.pump;

import io.github.quavotor.pipeworks.FluidSegments;
import io.github.quavotor.pipeworks.Pipeworks;
import io.github.quavotor.pipeworks.PipeworksRegistries;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

/** Every few ticks moves a bucket of the source in front into the segment, when it takes the bucket whole. */
public class PumpBlockEntity extends BlockEntity {
	/** Fluids whose source stays when pumped. */
	public static final TagKey<Fluid> INFINITE_SOURCES = TagKey.create(Registries.FLUID, Identifier.fromNamespaceAndPath(Pipeworks.MODID, "infinite_sources"));
	private static final int BUCKET = 1000;
	private static final int INTERVAL = 10;

	private int ticks;

	public PumpBlockEntity(BlockPos pos, BlockState state) {
		super(PipeworksRegistries.PUMP_ENTITY.get(), pos, state);
	}

	void tick() {
		// With the pre-increment, calls 10, 20, 30 and so on act, and every call in between
		// returns here.
		if (++ticks % INTERVAL != 0) {
			return;
		}
		BlockPos front = worldPosition.relative(getBlockState().getValue(PumpBlock.FACING));
		FluidState source = level.getFluidState(front);
		ResourceHandler<FluidResource> segment = FluidSegments.get(level).handlerAt(level, worldPosition);
		// Flowing fluid is ignored; only a source can be pumped.
		if (!source.isSource() || segment == null) {
			return;
		}
		try (Transaction transaction = Transaction.openRoot()) {
			// The segment must take the whole bucket. For example, a segment with only 500 mB free
			// returns 500, the method returns, and the uncommitted transaction undoes the partial
			// insert.
			if (segment.insert(FluidResource.of(source.getType()), BUCKET, transaction) != BUCKET) {
				return;
			}
			transaction.commit();
		}
		// This runs only after a commit, so a bucket that did not go in never costs the source.
		// The check uses the fluid state read before the insert.
		if (!source.is(INFINITE_SOURCES)) {
			level.setBlock(front, Blocks.AIR.defaultBlockState(), 3);
		}
	}
}
