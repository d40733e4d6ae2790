package io.github.quavotor.pipeworks.block;

import io.github.quavotor.pipeworks.FluidSegments;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

/** A node of a fluid segment: it joins when placed, with the capacity read then, and leaves when removed. */
public abstract class NodeBlock extends Block {
	protected NodeBlock(Properties properties) {
		super(properties);
	}

	protected abstract long capacity();

	/** A bit for each direction's 3D index that is open. */
	protected int sides(BlockState state, Level level, BlockPos pos) {
		return 63;
	}

	@Override
	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
		FluidSegments.get(level).join(level, pos, capacity(), sides(state, level, pos));
	}

	@Override
	protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
		FluidSegments.get(level).leave(level, pos);
	}

	/** A fluid item fills from the segment first, else empties into it; a fluid item consumes the use even when nothing moved. */
	protected static InteractionResult useFluidItem(Level level, BlockPos pos, Player player, InteractionHand hand) {
		ResourceHandler<FluidResource> item = ItemAccess.forPlayerInteraction(player, hand).getCapability(Capabilities.Fluid.ITEM);
		ResourceHandler<FluidResource> segment = FluidSegments.get(level).handlerAt(level, pos);
		if (item == null || segment == null) {
			return InteractionResult.TRY_WITH_EMPTY_HAND;
		}
		if (!move(segment, item)) {
			move(item, segment);
		}
		return InteractionResult.SUCCESS;
	}

	/** Moves what `to` takes of `from`'s fluid, or nothing when `from` does not give all of it. */
	private static boolean move(ResourceHandler<FluidResource> from, ResourceHandler<FluidResource> to) {
		FluidResource fluid = from.getResource(0);
		if (fluid.isEmpty()) {
			return false;
		}
		try (Transaction transaction = Transaction.openRoot()) {
			int moved = to.insert(fluid, (int) Math.min(Integer.MAX_VALUE, from.getAmountAsLong(0)), transaction);
			if (moved == 0 || from.extract(fluid, moved, transaction) != moved) {
				return false;
			}
			transaction.commit();
			return true;
		}
	}
}
