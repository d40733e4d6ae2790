/*
 * Game tests for the pump, the creative pipe and dismantling. Each test builds a short row along x
 * in test-relative coordinates, then reads segment contents through FluidSegments at the absolute
 * position, because the segment map is keyed by world positions.
 */
package io.github.quavotor.pipeworks.gametest;

import io.github.quavotor.pipeworks.FluidSegments;
import io.github.quavotor.pipeworks.PipeworksRegistries;
import io.github.quavotor.pipeworks.api.FluidPorts;
import io.github.quavotor.pipeworks.pump.PumpBlock;
import io.github.quavotor.pipeworks.segment.SegmentGraph;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

/** The pump, the creative pipe and dismantling, on a row at y = 1, z = 4. */
final class MachineTests {
	private MachineTests() {}

	static void register(PipeworksGameTests.Registrar tests) {
		// A 40-tick limit leaves room for several 10-tick pump intervals. The last argument says
		// whether the source should still be there after pumping: water should stay, lava should
		// not.
		tests.test("a_pump_leaves_a_water_source_and_its_water_arrives", 40, helper -> pumps(helper, Blocks.WATER, "minecraft:water", true));
		tests.test("a_pump_takes_a_lava_source", 40, helper -> pumps(helper, Blocks.LAVA, "minecraft:lava", false));
		tests.test("a_creative_pipe_keeps_its_segment_full", 20, MachineTests::creativePipe);
		tests.test("a_sneaking_empty_hand_takes_a_pipe_back", 20, MachineTests::dismantles);
	}

	private static BlockPos at(int x) {
		return new BlockPos(x, 1, 4);
	}

	/**
	 * Null when no node stands at that x.
	 */
	private static SegmentGraph.Contents contents(GameTestHelper helper, int x) {
		return FluidSegments.get(helper.getLevel()).contentsAt(helper.getLevel(), helper.absolutePos(at(x)));
	}

	/** A pump facing a source, a tank behind: a bucket arrives, and the source stays or goes. */
	private static void pumps(GameTestHelper helper, Block source, String fluid, boolean stays) {
		helper.setBlock(at(0), source);
		// Facing WEST points the pump's front at the source at x = 0. The tank at x = 2 meets the
		// pump's east side, which is open because only the front is closed.
		helper.setBlock(at(1), PipeworksRegistries.PUMP.get().defaultBlockState().setValue(PumpBlock.FACING, Direction.WEST));
		helper.setBlock(at(2), PipeworksRegistries.STORAGE_TANK.get());
		// thenWaitUntil retries the check each tick until it passes or the limit runs out. It
		// passes on the first tick the tank's segment holds exactly 1 000 mB of the expected
		// fluid.
		helper.startSequence().thenWaitUntil(() -> helper.assertTrue(
				contents(helper, 2).amount() == 1_000 && fluid.equals(contents(helper, 2).fluid()), "no bucket of " + fluid + " arrived"))
			.thenExecute(() -> helper.assertTrue(helper.getBlockState(at(0)).is(source) == stays, "the source " + (stays ? "went" : "stays")))
			.thenSucceed();
	}

	private static void creativePipe(GameTestHelper helper) {
		helper.setBlock(at(1), PipeworksRegistries.CREATIVE_PIPE.get());
		helper.setBlock(at(2), PipeworksRegistries.PIPE.get());
		// The insert must be committed, or the 10 mB are rolled back when the transaction closes.
		try (Transaction transaction = Transaction.openRoot()) {
			FluidPorts.segment(helper.getLevel(), helper.absolutePos(at(2))).insert(FluidResource.of(Fluids.WATER), 10, transaction);
			transaction.commit();
		}
		// 200 is the full capacity of the segment: two pipe nodes of 100 mB each at the default
		// config. The sweep sees the creative pipe holding water and inserts 200 − 10 = 190 mB.
		helper.startSequence().thenWaitUntil(() -> helper.assertTrue(contents(helper, 2).amount() == 200, "the segment holds " + contents(helper, 2)))
			.thenSucceed();
	}

	/** Only a sneaking player takes the pipe back: it leaves its segment and goes to the inventory. */
	private static void dismantles(GameTestHelper helper) {
		helper.setBlock(at(1), PipeworksRegistries.PIPE.get());
		helper.setBlock(at(2), PipeworksRegistries.STORAGE_TANK.get());
		Player player = helper.makeMockPlayer(GameType.SURVIVAL);
		BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(helper.absolutePos(at(1))), Direction.UP, helper.absolutePos(at(1)), false);
		// The first use, without sneaking, must leave the pipe where it is.
		helper.useBlock(at(1), player, hit);
		helper.assertTrue(helper.getBlockState(at(1)).is(PipeworksRegistries.PIPE.get()), "a player not sneaking took the pipe");
		player.setShiftKeyDown(true);
		helper.useBlock(at(1), player, hit);
		// A node count of 1 shows the tank now stands alone, so the pipe left its segment when it
		// was removed.
		helper.assertTrue(helper.getBlockState(at(1)).isAir() && player.getInventory().countItem(PipeworksRegistries.PIPE_ITEM.get()) == 1
				&& contents(helper, 2).nodes() == 1, "the pipe did not leave its segment for the player");
		helper.succeed();
	}
}
