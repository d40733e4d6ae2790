/*
 * Drives fluid items against a storage tank or a pipe by right-clicking the block as a mock
 * player, then checks both the segment's contents and what the player holds. Each case builds its
 * blocks along x at height 1 and z = Z, and the block under test always sits at x = 1. put seeds
 * the segment directly through the block's fluid capability, bypassing any item. holds compares
 * the segment's amount and fluid id, and holding compares the main-hand stack by item, count and
 * components. The cases cover emptying, filling, a stack of buckets, a wrong fluid, creative mode,
 * a pipe joined to a tank, a bucket too large for a lone pipe, and an item-held tank from outside
 * the Module.
 */
package io.github.quavotor.pipeworks.gametest;

import io.github.quavotor.pipeworks.FluidSegments;
import io.github.quavotor.pipeworks.PipeworksRegistries;
import io.github.quavotor.pipeworks.segment.SegmentGraph;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.jspecify.annotations.Nullable;

/** A bucket used against a tank, or against a pipe, through the block's use. */
final class FluidItemTests {
	/**
	 * Every block shares this z, so a pipe and a tank one x apart are neighbours.
	 */
	private static final int Z = 4;

	private FluidItemTests() {}

	static void register(PipeworksGameTests.Registrar tests) {
		tests.test("a_water_bucket_fills_a_tank_and_an_empty_bucket_takes_it_back", 20, FluidItemTests::bucketInAndOut);
		tests.test("an_empty_bucket_from_a_stack_goes_to_the_inventory_filled", 20, FluidItemTests::stackOfBuckets);
		tests.test("a_bucket_of_another_fluid_is_refused_and_places_nothing", 20, FluidItemTests::refusesOtherFluid);
		tests.test("a_bucket_used_in_creative_is_left_unchanged", 20, FluidItemTests::creative);
		tests.test("a_bucket_used_on_a_pipe_fills_its_segment", 20, FluidItemTests::onPipe);
		tests.test("a_bucket_that_does_not_fit_whole_is_refused", 20, FluidItemTests::doesNotFit);
		tests.test("another_mods_portable_tank_fills_and_empties_a_tank", 20, FluidItemTests::portableTank);
	}

	private static BlockPos at(int x) {
		return new BlockPos(x, 1, Z);
	}

	private static void tank(GameTestHelper helper) {
		helper.setBlock(at(1), PipeworksRegistries.STORAGE_TANK.get().defaultBlockState());
	}

	/** A player in the given mode, holding the one item. */
	private static Player player(GameTestHelper helper, GameType mode, ItemStack held) {
		Player player = helper.makeMockPlayer(mode);
		// The mock player's abilities are set from the mode, so creative handling can tell the
		// player is in creative and leave the held item unchanged.
		mode.updatePlayerAbilities(player.getAbilities());
		player.setItemInHand(InteractionHand.MAIN_HAND, held);

		return player;
	}

	/** Right-click the top face of the block under test, at the same point for every call. */
	private static void use(GameTestHelper helper, Player player) {
		BlockPos pos = helper.absolutePos(at(1));

		// The hit is on the centre of the top face: the block centre raised by half a block,
		// facing up.
		helper.useBlock(at(1), player, new BlockHitResult(Vec3.atCenterOf(pos).add(0.0, 0.5, 0.0), Direction.UP, pos, false));
	}

	private static void put(GameTestHelper helper, Fluid fluid, int amount) {
		// The side is null, so the handler is asked for without choosing a face.
		ResourceHandler<FluidResource> handler = helper.getLevel().getCapability(Capabilities.Fluid.BLOCK, helper.absolutePos(at(1)), null);

		try (Transaction transaction = Transaction.openRoot()) {
			handler.insert(FluidResource.of(fluid), amount, transaction);
			// The insert only lasts once the root transaction is committed; closing it without the
			// commit would roll the fluid back. The amount actually accepted is not checked here.
			transaction.commit();
		}
	}

	private static SegmentGraph.@Nullable Contents contents(GameTestHelper helper) {
		return FluidSegments.get(helper.getLevel()).contentsAt(helper.getLevel(), helper.absolutePos(at(1)));
	}

	private static void holds(GameTestHelper helper, @Nullable Fluid fluid, long amount, String when) {
		SegmentGraph.Contents contents = contents(helper);
		// An empty segment is expected to report no fluid id, so a zero amount or null fluid
		// expects null rather than a key; otherwise the fluid's registry id as a string is
		// compared.
		String key = amount == 0 || fluid == null ? null : BuiltInRegistries.FLUID.getKey(fluid).toString();

		if (contents == null || contents.amount() != amount || !Objects.equals(contents.fluid(), key)) {
			helper.fail(when + ", the segment holds " + contents + ", not " + amount + " mB of " + fluid, at(1));
		}
	}

	private static void holding(GameTestHelper helper, Player player, ItemStack expected, String when) {
		ItemStack held = player.getMainHandItem();

		if (!ItemStack.matches(held, expected)) {
			helper.fail(when + ", the hand holds " + held + ", not " + expected, at(1));
		}
	}

	private static void bucketInAndOut(GameTestHelper helper) {
		tank(helper);

		Player player = player(helper, GameType.SURVIVAL, new ItemStack(Items.WATER_BUCKET));
		use(helper, player);
		holds(helper, Fluids.WATER, 1_000, "after a water bucket");
		holding(helper, player, new ItemStack(Items.BUCKET), "after emptying a water bucket");

		use(helper, player);
		holds(helper, Fluids.WATER, 0, "after an empty bucket");
		holding(helper, player, new ItemStack(Items.WATER_BUCKET), "after filling the bucket");
		helper.succeed();
	}

	/** An empty bucket from a stack filled goes to the inventory; the rest of the stack stays in hand. */
	private static void stackOfBuckets(GameTestHelper helper) {
		tank(helper);
		// With 2,000 mB in the tank, one bucket takes 1,000 and leaves 1,000.
		put(helper, Fluids.WATER, 2_000);

		Player player = player(helper, GameType.SURVIVAL, new ItemStack(Items.BUCKET, 3));
		use(helper, player);

		holds(helper, Fluids.WATER, 1_000, "after one of three empty buckets");
		holding(helper, player, new ItemStack(Items.BUCKET, 2), "after filling one of three empty buckets");

		if (player.getInventory().countItem(Items.WATER_BUCKET) != 1) {
			helper.fail("the filled bucket is not in the inventory", at(1));
		}

		helper.succeed();
	}

	private static void refusesOtherFluid(GameTestHelper helper) {
		tank(helper);
		put(helper, Fluids.WATER, 500);

		Player player = player(helper, GameType.SURVIVAL, new ItemStack(Items.LAVA_BUCKET));
		use(helper, player);

		holds(helper, Fluids.WATER, 500, "after a lava bucket on water");
		holding(helper, player, new ItemStack(Items.LAVA_BUCKET), "after a refused lava bucket");

		// The block above the tank must still be air, so a refused lava bucket did not place its
		// fluid into the world instead.
		if (!helper.getBlockState(at(1).above()).isAir()) {
			helper.fail("the refused bucket placed its fluid beside the tank", at(1).above());
		}

		helper.succeed();
	}

	/** Creative leaves the held bucket as it was, both when emptying and when filling. */
	private static void creative(GameTestHelper helper) {
		tank(helper);

		Player player = player(helper, GameType.CREATIVE, new ItemStack(Items.WATER_BUCKET));
		use(helper, player);

		holds(helper, Fluids.WATER, 1_000, "after a water bucket in creative");
		holding(helper, player, new ItemStack(Items.WATER_BUCKET), "after a water bucket in creative");

		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BUCKET));
		use(helper, player);

		holds(helper, Fluids.WATER, 0, "after an empty bucket in creative");
		holding(helper, player, new ItemStack(Items.BUCKET), "after an empty bucket in creative");
		helper.succeed();
	}

	/** A bucket on a pipe fills the pipe's segment, the tank beside it included. */
	private static void onPipe(GameTestHelper helper) {
		// The pipe is the block under test and the tank beside it joins its segment; the tank's
		// room is what lets a whole bucket in.
		helper.setBlock(at(1), PipeworksRegistries.PIPE.get().defaultBlockState());
		helper.setBlock(at(2), PipeworksRegistries.STORAGE_TANK.get().defaultBlockState());

		Player player = player(helper, GameType.SURVIVAL, new ItemStack(Items.WATER_BUCKET));
		use(helper, player);

		holds(helper, Fluids.WATER, 1_000, "after a water bucket on the pipe");
		holding(helper, player, new ItemStack(Items.BUCKET), "after emptying a water bucket on the pipe");
		helper.succeed();
	}

	/** A 1,000 mB bucket does not fit a lone pipe, and nothing changes either way. */
	private static void doesNotFit(GameTestHelper helper) {
		// The pipe alone holds only its configured capacity, which at the default of 100 mB is far
		// below a bucket, so the insert must fail whole rather than in part.
		helper.setBlock(at(1), PipeworksRegistries.PIPE.get().defaultBlockState());

		Player player = player(helper, GameType.SURVIVAL, new ItemStack(Items.WATER_BUCKET));
		use(helper, player);

		// The segment must be empty with no fluid, not partly filled.
		holds(helper, null, 0, "after a water bucket on a lone pipe");
		holding(helper, player, new ItemStack(Items.WATER_BUCKET), "after a water bucket on a lone pipe");
		helper.succeed();
	}

	/**
	 * A portable tank from another mod. Right-clicking moves as much as the other side
	 * takes — a full one empties into the tank, a part-full one fills from it.
	 */
	private static void portableTank(GameTestHelper helper) {
		tank(helper);

		// A full canister of 4,000 mB fits the tank's default 25,000 in one use, so the segment
		// should hold exactly 4,000 afterwards.
		Player player = player(helper, GameType.SURVIVAL, TestCanister.holding(Fluids.WATER, TestCanister.CAPACITY));
		use(helper, player);

		holds(helper, Fluids.WATER, 4_000, "after a full canister");

		if (!TestCanister.content(player.getMainHandItem()).isEmpty()) {
			helper.fail("the emptied canister holds " + TestCanister.content(player.getMainHandItem()), at(1));
		}

		// The tank then gets 1,000 more; the bucket-free canister below starts at 1,000 so it has
		// room rather than being full.
		put(helper, Fluids.WATER, 1_000);
		player.setItemInHand(InteractionHand.MAIN_HAND, TestCanister.holding(Fluids.WATER, 1_000));
		use(helper, player);

		// The segment holds 5,000 now, of which the canister takes the 3,000 it has room for.
		holds(helper, Fluids.WATER, 2_000, "after a canister of 1,000 mB filled from 5,000");

		FluidStack content = TestCanister.content(player.getMainHandItem());

		// The canister must come back full at its capacity, holding water, after taking the 3,000
		// mB it had room for.
		if (content.getFluid() != Fluids.WATER || content.getAmount() != TestCanister.CAPACITY) {
			helper.fail("the part-full canister came back holding " + content, at(1));
		}

		helper.succeed();
	}
}
