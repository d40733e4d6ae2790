/*
 * Checks the server config for the pipe and storage tank capacities: the TOML written with its
 * defaults, the bound that keeps both at one or above, and that a changed value reaches only
 * blocks placed while it is set. Each case places blocks in a row along x at height 1 and z = Z,
 * then reads back the fluid segment they form through FluidSegments. placeWith swaps a capacity in
 * only for the length of one setBlock, so the test can place an older block and a newer block side
 * by side and compare their summed capacity.
 */
package io.github.quavotor.pipeworks.gametest;

import io.github.quavotor.pipeworks.FluidSegments;
import io.github.quavotor.pipeworks.PipeworksConfig;
import io.github.quavotor.pipeworks.PipeworksRegistries;
import io.github.quavotor.pipeworks.segment.SegmentGraph;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.jspecify.annotations.Nullable;

/** The two capacities a flow module is built to, and their bounds. */
final class ConfigTests {
	/**
	 * Fixed z for every placed block, so that blocks differing only in x touch and join one
	 * segment.
	 */
	private static final int Z = 4;

	private ConfigTests() {}

	static void register(PipeworksGameTests.Registrar tests) {
		tests.test("a_fresh_server_writes_the_capacities_at_their_defaults", 1, ConfigTests::writesDefaults);
		tests.test("a_pipe_placed_after_a_change_takes_the_new_capacity", 20, ConfigTests::pipeCapacity);
		tests.test("a_tank_placed_after_a_change_takes_the_new_capacity", 20, ConfigTests::tankCapacity);
		tests.test("a_capacity_below_one_is_corrected_to_one", 1, ConfigTests::belowOne);
	}

	/**
	 * Turns a row index into a position relative to the test structure; contentsAt turns it into
	 * an absolute position before asking the segment graph.
	 */
	private static BlockPos at(int x) {
		return new BlockPos(x, 1, Z);
	}

	private static SegmentGraph.@Nullable Contents contentsAt(GameTestHelper helper, int x) {
		return FluidSegments.get(helper.getLevel()).contentsAt(helper.getLevel(), helper.absolutePos(at(x)));
	}

	/** The test server writes its TOML on first load, with comments. */
	private static void writesDefaults(GameTestHelper helper) {
		// The file is looked up under the loader's config directory by the name the server writes
		// it with.
		Path file = FMLPaths.CONFIGDIR.get().resolve("pipeworks-server.toml");
		String toml;

		try {
			toml = Files.readString(file);
		} catch (IOException e) {
			helper.fail("no server config at " + file + ": " + e);
			return;
		}

		// Both default values and the start of each comment must appear as whole text somewhere in
		// the file; the first one missing fails the test with the full TOML for context.
		for (String line : new String[] {
				"pipeCapacity = 100",
				"tankCapacity = 25000",
				"#The millibuckets a pipe",
				"#The millibuckets a storage tank",
		}) {
			if (!toml.contains(line)) {
				helper.fail("the server config has no line " + line + ":\n" + toml);
				return;
			}
		}

		helper.succeed();
	}

	/** Places a block while the capacity is set to the given value, then restores the old one. */
	private static void placeWith(
			GameTestHelper helper, ModConfigSpec.LongValue capacity, long value, int x, BlockState state
	) {
		// The value in force before the call is kept so it can be put back afterwards.
		long was = capacity.get();
		capacity.set(value);

		try {
			helper.setBlock(at(x), state);
		} finally {
			// Restoring inside finally keeps the changed capacity from leaking into later
			// placements or other tests, even if setBlock throws.
			capacity.set(was);
		}
	}

	/** The spec's value is the one a new pipe takes, old pipes keep theirs. */
	private static void pipeCapacity(GameTestHelper helper) {
		helper.setBlock(at(0), PipeworksRegistries.PIPE.get().defaultBlockState());
		placeWith(helper, PipeworksConfig.PIPE_CAPACITY, 250, 1, PipeworksRegistries.PIPE.get().defaultBlockState());
		placeWith(helper, PipeworksConfig.PIPE_CAPACITY, 250, 2, PipeworksRegistries.CREATIVE_PIPE.get().defaultBlockState());

		SegmentGraph.Contents contents = contentsAt(helper, 0);
		// The old pipe at the default 100 plus two pipes placed at 250 gives 100 + 250 + 250 = 600
		// mB across 3 nodes, the creative pipe counting at the same configured capacity.
		long expected = 600;

		if (contents == null || contents.capacity() != expected || contents.nodes() != 3) {
			helper.fail("the run of an old pipe and two new ones is " + contents + ", not " + expected + " mB", at(1));
			return;
		}

		helper.succeed();
	}

	/** And a tank placed after the change takes the new capacity, too. */
	private static void tankCapacity(GameTestHelper helper) {
		helper.setBlock(at(0), PipeworksRegistries.STORAGE_TANK.get().defaultBlockState());
		placeWith(helper, PipeworksConfig.TANK_CAPACITY, 1_000, 1, PipeworksRegistries.STORAGE_TANK.get().defaultBlockState());

		SegmentGraph.Contents contents = contentsAt(helper, 0);
		// The old tank at the default 25,000 plus one placed at 1,000 gives 26,000 mB across 2
		// nodes.
		long expected = 26_000;

		if (contents == null || contents.capacity() != expected || contents.nodes() != 2) {
			helper.fail("an old tank and a new one are " + contents + ", not " + expected + " mB", at(1));
			return;
		}

		helper.succeed();
	}

	/** A zero or negative capacity is raised to one, not followed. */
	private static void belowOne(GameTestHelper helper) {
		for (ModConfigSpec.LongValue capacity : new ModConfigSpec.LongValue[] { PipeworksConfig.PIPE_CAPACITY, PipeworksConfig.TANK_CAPACITY }) {
			ModConfigSpec.ValueSpec spec = capacity.getSpec();

			// The spec must reject both 0 and -5 and correct 0 to exactly 1; a correction to any
			// other value, including null, fails.
			if (spec.test(0L) || spec.test(-5L) || !Long.valueOf(1L).equals(spec.correct(0L))) {
				helper.fail(capacity.getPath() + " takes " + spec.correct(0L) + " for 0");
				return;
			}
		}

		helper.succeed();
	}
}
