/*
 * Game tests that check how an Outlet sets fluid from its segment down in the world. Each test
 * places an Outlet facing west with a storage tank directly behind it to the east. It waits one
 * tick, fills the tank through its fluid capability in a single committed transaction, then idles
 * before checking two things: the block in front of the Outlet, and the amount the segment graph
 * reports at the tank. Tests that expect something to happen idle SETTLE ticks. Tests that expect
 * nothing to happen idle the longer WAIT, so a late action would still show up.
 */
package io.github.quavotor.pipeworks.gametest;

import io.github.quavotor.pipeworks.FluidSegments;
import io.github.quavotor.pipeworks.PipeworksRegistries;
import io.github.quavotor.pipeworks.outlet.OutletBlock;
import io.github.quavotor.pipeworks.segment.SegmentGraph;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.jspecify.annotations.Nullable;

/**
 * Each Outlet against a real tank: the Outlet faces west onto the space in front of it, a tank one
 * block east of it. A bucket comes from the tank, never the world, so a bucket that leaves its
 * segment is the Outlet's own.
 */
final class OutletTests {

    /**
     * Relative to the test structure; every helper call turns it into a world position with
     * absolutePos.
     */
    private static final BlockPos OUTLET = new BlockPos(2, 1, 4);
    /** The space the Outlet faces. */
    private static final BlockPos FRONT = OUTLET.west();
    /**
     * The tests expect the Outlet to draw from whatever segment the tank belongs to, so buckets it
     * places lower the amount read at TANK.
     */
    private static final BlockPos TANK = OUTLET.east();

    /**
     * SETTLE is the time given for an expected placement; WAIT is longer and is used wherever the
     * assertion is that nothing changed.
     */
    private static final int SETTLE = 3;
    private static final int WAIT = 8;

    private OutletTests() {
    }

    /**
     * Each tick limit must cover its whole sequence. waitsOnOccupied idles 1 + WAIT + SETTLE = 12
     * ticks, so it gets 30 instead of 20.
     */
    static void register(PipeworksGameTests.Registrar tests) {
        tests.test("an_outlet_sets_a_bucket_of_water_down_as_a_source_block", 20, OutletTests::placesWater);
        tests.test("an_outlet_replaces_a_replaceable_block_it_faces", 20, OutletTests::replaces);
        tests.test("an_outlet_waits_while_the_space_it_faces_is_occupied", 30, OutletTests::waitsOnOccupied);
        tests.test("an_outlet_never_overwrites_a_source_block", 20, OutletTests::keepsSource);
        tests.test("an_outlet_leaves_a_pipe_it_faces", 20, OutletTests::keepsPipe);
        tests.test("an_outlet_waits_until_its_segment_holds_a_bucket", 20, OutletTests::waitsForBucket);
        tests.test("an_outlet_ignores_a_fluid_with_no_block", 20, OutletTests::ignoresBlockless);
        tests.test("an_outlet_never_draws_fluid_from_the_world", 20, OutletTests::neverDraws);
    }

    /**
     * FACING is set to WEST so that FRONT, which is OUTLET.west(), is the space the Outlet faces.
     */
    private static void outletAndTank(GameTestHelper helper) {
        helper.setBlock(OUTLET, PipeworksRegistries.OUTLET.get().defaultBlockState()
                .setValue(OutletBlock.FACING, Direction.WEST));
        helper.setBlock(TANK, PipeworksRegistries.STORAGE_TANK.get());
    }

    /**
     * Fills the tank through its fluid handler in one committed transaction, failing the test if it
     * takes less than the whole amount.
     */
    private static void fill(GameTestHelper helper, Fluid fluid, int amount) {
        // The null side asks for the tank's handler without naming a face.
        ResourceHandler<FluidResource> tank = helper.getLevel()
                .getCapability(Capabilities.Fluid.BLOCK, helper.absolutePos(TANK), null);
        if (tank == null) {
            helper.fail("the tank exposes no fluid handler", TANK);
            // Returning stops the insert from running on a missing handler.
            return;
        }
        try (Transaction tx = Transaction.openRoot()) {
            // insert reports how much it accepted, so any value short of the request counts as a
            // partial fill.
            if (tank.insert(FluidResource.of(fluid), amount, tx) != amount) {
                helper.fail("the tank took less than " + amount + " mB of " + fluid, TANK);
            }
            // Without the commit, closing the root transaction would roll the insert back and the
            // tank would stay empty.
            tx.commit();
        }
    }

    /**
     * This can be null when no segment holds fluid at the tank.
     */
    private static SegmentGraph.@Nullable Contents contents(GameTestHelper helper) {
        return FluidSegments.get(helper.getLevel()).contentsAt(helper.getLevel(), helper.absolutePos(TANK));
    }

    private static void assertTank(GameTestHelper helper, long amount, String what) {
        SegmentGraph.Contents contents = contents(helper);
        // A null result counts as 0 mB, so an empty tank satisfies an expected amount of 0.
        if ((contents == null ? 0L : contents.amount()) != amount) {
            helper.fail("the tank holds " + contents + ", not " + what, TANK);
        }
    }

    private static void placesWater(GameTestHelper helper) {
        outletAndTank(helper);

        // The idle tick lets the newly placed blocks settle before the fill.
        helper.startSequence()
                .thenIdle(1)
                .thenExecute(() -> fill(helper, Fluids.WATER, 1500))
                .thenIdle(SETTLE)
                .thenExecute(() -> {
                    FluidState front = helper.getBlockState(FRONT).getFluidState();
                    if (!front.isSource() || front.getType() != Fluids.WATER) {
                        helper.fail("the space the outlet faces holds " + helper.getBlockState(FRONT)
                                + ", not a water source", FRONT);
                    }
                    // 1500 − 1000 = 500. A second bucket would need 1000 more, so this also
                    // confirms that only one source was placed.
                    assertTank(helper, 500L, "the 500 mB left after a bucket");
                })
                .thenSucceed();
    }

    private static void replaces(GameTestHelper helper) {
        outletAndTank(helper);
        // Snow stands in for a block the Outlet may replace.
        helper.setBlock(FRONT, Blocks.SNOW);

        helper.startSequence()
                .thenIdle(1)
                .thenExecute(() -> fill(helper, Fluids.WATER, 1000))
                .thenIdle(SETTLE)
                .thenExecute(() -> {
                    if (!helper.getBlockState(FRONT).getFluidState().isSource()) {
                        helper.fail("the snow layer stands, not a water source", FRONT);
                    }
                    // Exactly one bucket was filled, so placing it should leave 0 mB.
                    assertTank(helper, 0L, "nothing");
                })
                .thenSucceed();
    }

    private static void waitsOnOccupied(GameTestHelper helper) {
        outletAndTank(helper);
        // Stone occupies the space and must not be replaced.
        helper.setBlock(FRONT, Blocks.STONE);

        helper.startSequence()
                .thenIdle(1)
                .thenExecute(() -> fill(helper, Fluids.WATER, 1000))
                .thenIdle(WAIT)
                .thenExecute(() -> {
                    if (!helper.getBlockState(FRONT).is(Blocks.STONE)) {
                        helper.fail("the outlet replaced the stone it faces", FRONT);
                    }
                    // The full 1000 mB must remain, proving no bucket left while the space was
                    // blocked.
                    assertTank(helper, 1000L, "its 1000 mB");

                    // The space is cleared inside the same step, so the SETTLE ticks that follow
                    // measure only whether the Outlet resumes.
                    helper.setBlock(FRONT, Blocks.AIR);
                })
                .thenIdle(SETTLE)
                .thenExecute(() -> {
                    if (!helper.getBlockState(FRONT).getFluidState().isSource()) {
                        helper.fail("the outlet set no water down once the space was cleared", FRONT);
                    }
                })
                .thenSucceed();
    }

    private static void keepsSource(GameTestHelper helper) {
        outletAndTank(helper);
        // A lava source block is the case here: the Outlet holds water, but a source must not be
        // overwritten even by a different fluid.
        helper.setBlock(FRONT, Blocks.LAVA);

        helper.startSequence()
                .thenIdle(1)
                .thenExecute(() -> fill(helper, Fluids.WATER, 1000))
                .thenIdle(WAIT)
                .thenExecute(() -> {
                    if (!helper.getBlockState(FRONT).is(Blocks.LAVA)) {
                        helper.fail("the outlet set water down over a lava source", FRONT);
                    }
                    assertTank(helper, 1000L, "its 1000 mB");
                })
                .thenSucceed();
    }

    private static void keepsPipe(GameTestHelper helper) {
        outletAndTank(helper);
        // Another pipe in front must be left alone, and the bucket must stay in the tank.
        helper.setBlock(FRONT, PipeworksRegistries.PIPE.get());

        helper.startSequence()
                .thenIdle(1)
                .thenExecute(() -> fill(helper, Fluids.WATER, 1000))
                .thenIdle(WAIT)
                .thenExecute(() -> {
                    if (!helper.getBlockState(FRONT).is(PipeworksRegistries.PIPE.get())) {
                        helper.fail("the outlet broke the pipe it faces", FRONT);
                    }
                    assertTank(helper, 1000L, "its 1000 mB");
                })
                .thenSucceed();
    }

    private static void waitsForBucket(GameTestHelper helper) {
        outletAndTank(helper);

        helper.startSequence()
                .thenIdle(1)
                .thenExecute(() -> fill(helper, Fluids.WATER, 999))
                .thenIdle(WAIT)
                .thenExecute(() -> {
                    if (!helper.getBlockState(FRONT).isAir()) {
                        helper.fail("the outlet set " + helper.getBlockState(FRONT) + " down from 999 mB", FRONT);
                    }
                    // The amount stays at 999, which shows no partial bucket was taken either.
                    assertTank(helper, 999L, "its 999 mB");
                })
                .thenSucceed();
    }

    /** A held fluid no block can be had for must not wedge the outlet. */
    private static void ignoresBlockless(GameTestHelper helper) {
        outletAndTank(helper);

        helper.startSequence()
                .thenIdle(1)
                .thenExecute(() -> fill(helper, TestFluid.FLUID.get(), 1000))
                .thenIdle(WAIT)
                .thenExecute(() -> {
                    if (!helper.getBlockState(FRONT).isAir()) {
                        helper.fail("the outlet set " + helper.getBlockState(FRONT) + " down for a fluid with no block",
                                FRONT);
                    }
                    // The 1000 mB staying put shows the Outlet neither placed nor discarded the
                    // fluid; the sequence finishing shows it was not left stuck.
                    assertTank(helper, 1000L, "its 1000 mB");
                })
                .thenSucceed();
    }

    /** An outlet is never a source: it places what it is handed, and takes nothing from the world. */
    private static void neverDraws(GameTestHelper helper) {
        // These are placed before the Outlet and tank, so the sources are already there when the
        // Outlet first ticks.
        helper.setBlock(FRONT, Blocks.WATER); // a source in front it must not drain
        helper.setBlock(OUTLET.north(), Blocks.WATER); // and one beside it
        outletAndTank(helper);

        // No fill happens in this test, so any fluid found in the tank afterwards could only have
        // come from the world.
        helper.startSequence()
                .thenIdle(WAIT)
                .thenExecute(() -> {
                    assertTank(helper, 0L, "nothing, since it draws none from the world");
                    if (!helper.getBlockState(FRONT).is(Blocks.WATER)
                            || !helper.getBlockState(OUTLET.north()).is(Blocks.WATER)) {
                        helper.fail("a source block beside the outlet was taken", OUTLET);
                    }
                })
                .thenSucceed();
    }
}
