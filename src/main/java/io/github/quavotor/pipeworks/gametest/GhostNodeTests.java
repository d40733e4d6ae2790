package io.github.quavotor.pipeworks.gametest;

import io.github.quavotor.pipeworks.FluidSegments;
import io.github.quavotor.pipeworks.PipeworksRegistries;
import io.github.quavotor.pipeworks.api.FluidPorts;
import io.github.quavotor.pipeworks.segment.SegmentGraph;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.jspecify.annotations.Nullable;

/// Game tests for nodes whose block goes away without the segment being told: such a node
/// must still leave its segment, and a segment reached through it must expose nothing there.
/// A node in a chunk that is not loaded is not judged at all.
final class GhostNodeTests {
    /**
     * These are flags for the bare level setBlock. Unlike helper.setBlock, they leave the segment
     * untold of the change, as the class describes.
     */
    private static final int STRICT = 818;
    private static final int STRUCTURE = 820;
    // The z of the ghost row and the broken row, and the ticks a port takes to join.
    private static final int GHOST = 2;
    private static final int BROKEN = 6;
    private static final int PORT_JOINS = 2;

    private GhostNodeTests() {}

    static void register(PipeworksGameTests.Registrar tests) {
        tests.test("a_pipe_set_to_air_strictly_leaves_its_segment", 100, helper ->
            leavesUnheard(helper, pipe(), Blocks.AIR.defaultBlockState(), STRICT));
        tests.test("a_tank_set_to_air_strictly_leaves_its_segment", 100, helper ->
            leavesUnheard(helper,
                PipeworksRegistries.STORAGE_TANK.get().defaultBlockState(),
                Blocks.AIR.defaultBlockState(), STRICT));
        // A structure clearing its space replaces the node with barriers.
        tests.test("a_pipe_a_structure_clears_leaves_its_segment", 100, helper ->
            leavesUnheard(helper, pipe(), Blocks.BARRIER.defaultBlockState(), STRUCTURE));
        tests.test("a_port_set_to_air_strictly_leaves_its_segment", 100, helper ->
            leavesUnheard(helper, TestPort.BLOCK.get().defaultBlockState(),
                Blocks.AIR.defaultBlockState(), STRICT));
        tests.test("a_segment_reached_through_a_ghost_has_no_handler_there", 20, helper ->
            reachedThroughGhost(helper));
        tests.test("a_node_in_a_chunk_not_loaded_is_not_judged", 60, GhostNodeTests::notLoadedNotJudged);
    }

    private static BlockState pipe() {
        return PipeworksRegistries.PIPE.get().defaultBlockState();
    }

    private static BlockPos at(int x, int z) {
        return new BlockPos(x, 1, z);
    }

    private static ServerLevel level(GameTestHelper helper) {
        return helper.getLevel();
    }

    /// Inserts water in a committed root transaction and returns how much was moved.
    private static int insert(ResourceHandler<FluidResource> handler, int amount) {
        // Only a committed root transaction keeps the insert. Closing it without commit would undo
        // the move.
        try (Transaction transaction = Transaction.openRoot()) {
            int moved = handler.insert(FluidResource.of(Fluids.WATER), amount, transaction);
            transaction.commit();
            return moved;
        }
    }

    /// A row at `z`: a pipe, the node under test, a pipe.
    private static void row(GameTestHelper helper, int z, BlockState node) {
        helper.setBlock(at(1, z), pipe());
        helper.setBlock(at(2, z), node);
        helper.setBlock(at(3, z), pipe());
    }

    private static void fill(GameTestHelper helper, int z) {
        // 50 mB goes into the left pipe and spreads through whatever segment it has joined.
        insert(
            level(helper).getCapability(Capabilities.Fluid.BLOCK, helper.absolutePos(at(1, z)), null),
            50
        );
    }

    private static boolean isNode(GameTestHelper helper, int x, int z) {
        return FluidSegments.get(level(helper)).contains(helper.absolutePos(at(x, z)));
    }

    private static SegmentGraph.@Nullable Contents contentsAt(GameTestHelper helper, int x, int z) {
        return FluidSegments.get(level(helper)).contentsAt(level(helper), helper.absolutePos(at(x, z)));
    }

    /// Builds and fills two rows with `node` in the middle, then replaces one middle node
    /// with `replacement` by a bare `setBlock` with `flags` and breaks the other normally.
    /// Once the replaced node has left its segment, both rows must have split the same way.
    private static void leavesUnheard(
        GameTestHelper helper,
        BlockState node,
        BlockState replacement,
        int flags
    ) {
        // The rows sit at z 2 and z 6, three blocks apart, so the two rows never touch.
        row(helper, GHOST, node);
        row(helper, BROKEN, node);
        // Two idle ticks pass before filling. The check below requires that both middle nodes have
        // joined a segment by then.
        helper.startSequence().thenIdle(PORT_JOINS).thenExecute(() -> {
            fill(helper, GHOST);
            fill(helper, BROKEN);
            if (!isNode(helper, 2, GHOST) || !isNode(helper, 2, BROKEN)) {
                helper.fail("the middle node joined no segment", at(2, GHOST));
                return;
            }
            // The replaced row and the normally broken row at z 6 are then compared.
            level(helper).setBlock(helper.absolutePos(at(2, GHOST)), replacement, flags);
            helper.setBlock(at(2, BROKEN), Blocks.AIR);
        }).thenWaitUntil(() -> {
            if (isNode(helper, 2, GHOST)) {
                helper.fail("the removed node is still in a segment", at(2, GHOST));
            }
        }).thenExecute(() -> sameSplit(helper)).thenSucceed();
    }

    /// The row whose node was replaced holds the same amounts on its two sides as the row
    /// whose node was broken, in whichever order.
    private static void sameSplit(GameTestHelper helper) {
        long[] ghost = sides(helper, GHOST);
        long[] broken = sides(helper, BROKEN);
        if (ghost == null || broken == null) {
            helper.fail("a pipe beside a removed node is not a run of itself alone", at(1, GHOST));
            return;
        }
        // Sorting ignores which side got which amount. For example, [30, 20] and [20, 30] both
        // become [20, 30].
        Arrays.sort(ghost);
        Arrays.sort(broken);
        if (!Arrays.equals(ghost, broken)) {
            helper.fail("the removed node's row holds " + Arrays.toString(ghost)
                + " mB, a broken one's " + Arrays.toString(broken), at(2, GHOST));
        }
    }

    /// The amounts in the pipes on either side of row `z`'s middle, or `null` unless each is
    /// a segment of a single pipe.
    private static long @Nullable [] sides(GameTestHelper helper, int z) {
        SegmentGraph.Contents left = contentsAt(helper, 1, z);
        SegmentGraph.Contents right = contentsAt(helper, 3, z);
        // A capacity of exactly 100 is taken here as a segment of that one pipe alone.
        if (left == null || right == null
            || left.capacity() != 100 || right.capacity() != 100) {
            return null;
        }
        return new long[] {left.amount(), right.amount()};
    }

    /// Sets a port and a pipe to air without the segments being told, then reaches their
    /// segments through the positions at once: neither may expose a handler or contents
    /// there, and both must have left their segments.
    private static void reachedThroughGhost(GameTestHelper helper) {
        row(helper, 2, TestPort.BLOCK.get().defaultBlockState());
        row(helper, 6, pipe());
        helper.startSequence().thenIdle(PORT_JOINS).thenExecute(() -> {
            fill(helper, 2);
            fill(helper, 6);
            BlockPos port = helper.absolutePos(at(2, 2));
            BlockPos pipe = helper.absolutePos(at(2, 6));
            // Both blocks go in the same tick as the checks below, with no tick in between.
            // Reaching the positions must therefore be enough to drop the nodes.
            level(helper).setBlock(port, Blocks.AIR.defaultBlockState(), STRICT);
            level(helper).setBlock(pipe, Blocks.AIR.defaultBlockState(), STRICT);
            if (FluidPorts.segment(level(helper), port) != null) {
                helper.fail("a port's segment reached through its ghost has a handler", at(2, 2));
            } else if (level(helper).getCapability(Capabilities.Fluid.BLOCK, port, null) != null) {
                helper.fail("the ghost port's position exposes a fluid face", at(2, 2));
            } else if (isNode(helper, 2, 2)) {
                helper.fail("the port reached through its ghost is still in a segment", at(2, 2));
            } else if (contentsAt(helper, 2, 6) != null) {
                helper.fail("a pipe's segment reached through its ghost has contents", at(2, 6));
            } else if (isNode(helper, 2, 6)) {
                helper.fail("the pipe reached through its ghost is still in a segment", at(2, 6));
            } else if (sides(helper, 2) == null || sides(helper, 6) == null) {
                helper.fail("a pipe beside a ghost is not a run of itself alone", at(1, 2));
            }
        }).thenSucceed();
    }

    /// Joins a node far away in a chunk that is not loaded and fills it: it must take the
    /// fluid, and still hold it after the sweeps of the following ticks.
    private static void notLoadedNotJudged(GameTestHelper helper) {
        ServerLevel level = level(helper);
        // This is 1,048,576 blocks east, or 65,536 chunks, and the check below makes sure it is
        // not loaded.
        BlockPos far = helper.absolutePos(at(2, 2)).east(1_048_576);
        if (level.isLoaded(far)) {
            helper.fail("the far position is loaded", at(2, 2));
            return;
        }
        FluidSegments segments = FluidSegments.get(level);
        segments.join(level, far, 100, 63);
        ResourceHandler<FluidResource> handler = segments.handlerAt(level, far);
        if (handler == null || insert(handler, 30) != 30) {
            // The far node is removed before failing, so it does not stay in the level's segments.
            segments.leave(level, far);
            helper.fail("the node in a chunk not loaded was judged when its segment was reached", at(2, 2));
            return;
        }
        // Forty idle ticks let the following sweeps pass over the far node.
        helper.startSequence().thenIdle(40).thenExecute(() -> {
            SegmentGraph.Contents contents = segments.contentsAt(level, far);
            // Contents are read first and the node leaves before the check, so it is removed
            // whether the test passes or fails.
            segments.leave(level, far);
            if (contents == null || contents.amount() != 30) {
                helper.fail("the node in a chunk not loaded came back as " + contents + " after the sweep", at(2, 2));
            }
        }).thenSucceed();
    }
}
