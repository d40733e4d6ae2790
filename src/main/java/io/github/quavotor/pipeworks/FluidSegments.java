package io.github.quavotor.pipeworks;

import io.github.quavotor.pipeworks.block.CreativePipeBlock;
import io.github.quavotor.pipeworks.segment.SegmentGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

import org.jspecify.annotations.Nullable;

/**
 * A level's fluid segments. A node whose block went away unheard (a ghost) is dropped by each call that reaches it
 * and by the sweep each tick; a node in a chunk that is not loaded is not judged, and nothing here loads a chunk.
 */
public final class FluidSegments {
	private static final Map<Level, FluidSegments> LEVELS = new WeakHashMap<>();

	private final SegmentGraph graph = new SegmentGraph();
	/** The block that joined at each node whose chunk was loaded when it joined. */
	private final Map<BlockPos, Block> joined = new HashMap<>();

	public static FluidSegments get(Level level) {
		return LEVELS.computeIfAbsent(level, key -> new FluidSegments());
	}

	private static long node(BlockPos pos) {
		return SegmentGraph.pack(pos.getX(), pos.getY(), pos.getZ());
	}

	public void join(Level level, BlockPos pos, long capacity, int sides) {
		graph.join(node(pos), capacity, sides);
		if (level.isLoaded(pos)) {
			joined.put(pos, level.getBlockState(pos).getBlock());
		} else {
			joined.remove(pos);
		}
	}

	public void leave(Level level, BlockPos pos) {
		graph.leave(node(pos));
		joined.remove(pos);
	}

	public boolean contains(BlockPos pos) {
		return graph.contains(node(pos));
	}

	public SegmentGraph.@Nullable Contents contentsAt(Level level, BlockPos pos) {
		return reach(level, pos) ? graph.contents(node(pos)) : null;
	}

	/** A one-slot handler on the segment of the node there, taking part in transactions. */
	public @Nullable ResourceHandler<FluidResource> handlerAt(Level level, BlockPos pos) {
		return reach(level, pos) ? new Handler(node(pos)) : null;
	}

	/** Drops a ghost there first; true when a node stands there. */
	private boolean reach(Level level, BlockPos pos) {
		if (isGhost(level, pos)) {
			leave(level, pos);
		}
		return contains(pos);
	}

	private boolean isGhost(Level level, BlockPos pos) {
		Block block = joined.get(pos);
		return block != null && level.isLoaded(pos) && !level.getBlockState(pos).is(block);
	}

	/** Each level tick: drops the ghosts, and each creative pipe fills its segment with the fluid it holds. */
	static void sweep(LevelTickEvent.Post event) {
		FluidSegments segments = LEVELS.get(event.getLevel());
		if (segments == null) {
			return;
		}
		for (BlockPos pos : new ArrayList<>(segments.joined.keySet())) {
			if (segments.isGhost(event.getLevel(), pos)) {
				segments.leave(event.getLevel(), pos);
			} else if (segments.joined.get(pos) instanceof CreativePipeBlock) {
				SegmentGraph.Contents contents = segments.graph.contents(node(pos));
				if (contents.fluid() != null) {
					segments.graph.insert(node(pos), contents.fluid(), contents.capacity() - contents.amount());
				}
			}
		}
	}

	private final class Handler extends SnapshotJournal<SegmentGraph.@Nullable Contents> implements ResourceHandler<FluidResource> {
		private final long node;

		Handler(long node) {
			this.node = node;
		}

		@Override
		public FluidResource getResource(int index) {
			String fluid = graph.contents(node) == null ? null : graph.contents(node).fluid();
			return fluid == null ? FluidResource.EMPTY : FluidResource.of(BuiltInRegistries.FLUID.getValue(Identifier.parse(fluid)));
		}

		@Override
		public long getAmountAsLong(int index) {
			return graph.contents(node) == null ? 0 : graph.contents(node).amount();
		}

		@Override
		public int insert(FluidResource resource, int amount, TransactionContext transaction) {
			if (resource.isEmpty()) {
				return 0;
			}
			updateSnapshots(transaction);
			return (int) graph.insert(node, id(resource), amount);
		}

		@Override
		public int extract(FluidResource resource, int amount, TransactionContext transaction) {
			updateSnapshots(transaction);
			return (int) graph.extract(node, id(resource), amount);
		}

		private static String id(FluidResource resource) {
			return BuiltInRegistries.FLUID.getKey(resource.getFluid()).toString();
		}

		@Override
		protected SegmentGraph.@Nullable Contents createSnapshot() {
			return graph.contents(node);
		}

		@Override
		protected void revertToSnapshot(SegmentGraph.@Nullable Contents snapshot) {
			if (snapshot != null) {
				graph.set(node, snapshot.fluid(), snapshot.amount());
			}
		}
	}
}
