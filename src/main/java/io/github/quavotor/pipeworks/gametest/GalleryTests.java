package io.github.quavotor.pipeworks.gametest;

import io.github.quavotor.libworks.gallery.GalleryPack;
import io.github.quavotor.libworks.testkit.GalleryCheck;
import io.github.quavotor.pipeworks.PipeworksRegistries;
import io.github.quavotor.pipeworks.api.FluidPorts;
import io.github.quavotor.pipeworks.block.StorageTankBlock;
import io.github.quavotor.pipeworks.pump.PumpBlock;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.gametest.framework.GameTestInfo;
import net.minecraft.gametest.framework.GameTestListener;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.gametest.framework.StructureUtils;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerFunctionManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;

/// Game tests for the pipeworks gallery pack: every scene builds, the pump and outlet scenes
/// do their work, and clicking a scene's sign builds the scene again.
final class GalleryTests {
    /**
     * The pack id that is checked, switched on and switched off around every test here.
     */
    private static final String PACK = GalleryPack.id("pipeworks");

    // Three scenes a row, rows 16 blocks apart.
    private static final int ROW = 3;
    private static final int ROW_DEPTH = 16;
    /**
     * This is relative to the test structure. Every offset below and every plot and row is reached
     * from it through helper.absolutePos.
     */
    private static final BlockPos ORIGIN = new BlockPos(0, 1, 8);

    // Offsets of blocks the checks look at, each from that same origin.
    private static final BlockPos SIGN = new BlockPos(14, 0, 0);
    private static final BlockPos PUMP_WATER = new BlockPos(6, 0, -6);
    private static final BlockPos PUMP_WATER_TANK = new BlockPos(11, 0, -6);
    private static final BlockPos PUMP_LAVA = new BlockPos(22, 0, -6);
    private static final BlockPos OUTLET = new BlockPos(15, 0, -6);
    /**
     * This is one block east of OUTLET: the basin block the Outlet should fill.
     */
    private static final BlockPos OUTLET_FRONT = new BlockPos(16, 0, -6);

    /**
     * Tests that run one scene pass this as the plot count, so they use plot 0 only.
     */
    private static final int ONE_SCENE = 1;

    private GalleryTests() {}

    /// The scenes in the order the gallery lays them out, each with the offset and block
    /// that must stand on its plot once built.
    private static List<GalleryCheck.Scene> scenes() {
        // List order decides placement. Scene i falls in row i / ROW, so these nine fill rows 0, 1
        // and 2, three scenes each. For example, "tank_level" at index 4 sits in row 1.
        StorageTankBlock tank = PipeworksRegistries.STORAGE_TANK.get();
        PumpBlock pump = PipeworksRegistries.PUMP.get();
        return List.of(
            new GalleryCheck.Scene("pipes", new BlockPos(18, 0, -6), tank),
            new GalleryCheck.Scene("buckets", new BlockPos(18, 0, -6), tank),
            new GalleryCheck.Scene("one_fluid", new BlockPos(20, 0, -6), pump),
            new GalleryCheck.Scene("breaking", new BlockPos(20, 0, -6), tank),
            new GalleryCheck.Scene("tank_level", new BlockPos(14, 2, -6), tank),
            new GalleryCheck.Scene("creative_pipe", new BlockPos(8, 0, -6), PipeworksRegistries.CREATIVE_PIPE.get()),
            new GalleryCheck.Scene("pump", new BlockPos(21, 0, -6), pump),
            new GalleryCheck.Scene("outlet", OUTLET, PipeworksRegistries.OUTLET.get()),
            new GalleryCheck.Scene("dismantle", new BlockPos(6, 0, -6), PipeworksRegistries.PIPE.get())
        );
    }

    static void register(PipeworksGameTests.Registrar tests) {
        // All four switch the same pack on and off for the whole server.
        tests.testOnItsOwn("gallery_builds_a_scene_of_each_feature", 1200, GalleryTests::builds);
        tests.testOnItsOwn("gallery_pump_scene_leaves_its_water_and_takes_its_lava", 1200, GalleryTests::pumpTakesLava);
        tests.testOnItsOwn("gallery_outlet_scene_sets_its_water_down", 1200, GalleryTests::outletSetsWater);
        tests.testOnItsOwn("gallery_scenes_sign_clicked_builds_the_scene_again", 1200, GalleryTests::signReplays);
    }

    /// The pack loads, has a function for every scene, and its build puts each scene's key
    /// block on its plot.
    private static void builds(GameTestHelper helper) {
        List<GalleryCheck.Scene> scenes = scenes();
        ServerFunctionManager functions = helper.getLevel().getServer().getFunctions();
        // Nine scenes mean nine plots, so the loaded and cleared area spans three rows.
        withPack(helper, scenes.size(), source -> {
            GalleryCheck.assertLoads(helper, source, "pipeworks");
            for (GalleryCheck.Scene scene : scenes) {
                helper.assertTrue(
                    functions.get(GalleryPack.scene("pipeworks", scene.name())).isPresent(),
                    "there is no scene function " + scene.name()
                );
            }
            GalleryCheck.assertRuns(helper, source, GalleryPack.build("pipeworks"));
            // With nine scenes this checks sublists [0, 3), [3, 6) and [6, 9) against rows 0, 1
            // and 2.
            for (int row = 0; row * ROW < scenes.size(); row++) {
                // The last row may hold fewer than ROW scenes.
                GalleryCheck.assertKeyBlocks(
                    helper, rowOrigin(helper, row),
                    scenes.subList(row * ROW, Math.min(scenes.size(), (row + 1) * ROW))
                );
            }
        });
    }

    /// The pump scene: the lava Pump takes its lava source, and the water Pump draws water
    /// into its tank while leaving its water source in place.
    private static void pumpTakesLava(GameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        BlockPos water = at(helper, PUMP_WATER);
        BlockPos tank = at(helper, PUMP_WATER_TANK);
        BlockPos lava = at(helper, PUMP_LAVA);
        // The last argument is retried each tick until all its checks pass, so its messages say
        // "yet". The test only fails on them at the time limit.
        withPack(
            helper, ONE_SCENE,
            source -> GalleryCheck.assertRuns(helper, source, GalleryPack.scene("pipeworks", "pump")),
            () -> {
                helper.assertTrue(
                    level.getFluidState(lava).isEmpty(),
                    "the Pump has not taken its lava source yet"
                );
                // A null handler counts as nothing drawn yet.
                ResourceHandler<FluidResource> drawn = FluidPorts.segment(level, tank);
                helper.assertTrue(
                    drawn != null && drawn.getAmountAsLong(0) > 0,
                    "the water Pump has drawn nothing into its tank yet"
                );
                // The water source must still be there.
                helper.assertTrue(
                    level.getFluidState(water).isSourceOfType(Fluids.WATER),
                    "the water Pump took its source"
                );
            }
        );
    }

    /// The outlet scene: the Outlet sets a water source down in front of it.
    private static void outletSetsWater(GameTestHelper helper) {
        BlockPos front = at(helper, OUTLET_FRONT);
        withPack(
            helper, ONE_SCENE,
            source -> GalleryCheck.assertRuns(helper, source, GalleryPack.scene("pipeworks", "outlet")),
            () -> {
                FluidState fluid = helper.getLevel().getFluidState(front);
                helper.assertTrue(
                    fluid.isSource() && fluid.is(Fluids.WATER),
                    "the Outlet has set no water down in its basin yet"
                );
            }
        );
    }

    /// Clicking a scene's sign builds the scene again: the Outlet stands once more, no items
    /// lie loose on the plot, and the sign is still there.
    private static void signReplays(GameTestHelper helper) {
        BlockPos outlet = at(helper, OUTLET);
        BlockPos sign = at(helper, SIGN);
        withPack(helper, ONE_SCENE, source -> {
            GalleryCheck.assertRuns(helper, source, GalleryPack.scene("pipeworks", "outlet"));
            // Take the Outlet away so the sign has something to build again.
            helper.getLevel().removeBlock(outlet, false);
            // Passing true runs the front text's click commands. The test fails if the block is
            // not a sign or the sign has no command to run.
            helper.assertTrue(
                helper.getLevel().getBlockEntity(sign) instanceof SignBlockEntity entity
                    && entity.executeClickCommandsIfPresent(helper.getLevel(), source.getPlayer(), sign, true),
                "the scene's sign runs no command when clicked"
            );
            helper.assertTrue(
                helper.getLevel().getBlockState(outlet).is(PipeworksRegistries.OUTLET.get()),
                "clicking the sign did not build the Outlet again where it stood"
            );
            // The rebuild must drop no items anywhere on the plot.
            BoundingBox plot = GalleryCheck.plot(helper.absolutePos(ORIGIN));
            List<ItemEntity> loose = helper.getLevel()
                .getEntitiesOfClass(ItemEntity.class, AABB.of(plot));
            helper.assertTrue(
                loose.isEmpty(),
                "building the scene again left items loose: "
                    + loose.stream().map(ItemEntity::getItem).toList()
            );
            // The rebuild covers the sign's block too, so it must set the sign down again.
            helper.assertTrue(
                helper.getLevel().getBlockState(sign).is(Blocks.OAK_SIGN),
                "building the scene again left no sign"
            );
        });
    }

    /// Turns the pack on, runs `body` with an operator's command source once the plots are
    /// loaded, then clears the plots away and turns the pack off again.
    private static void withPack(
        GameTestHelper helper,
        int plots,
        Consumer<CommandSourceStack> body
    ) {
        withPack(helper, plots, body, () -> {});
    }

    /// As above, but waits until `until` passes before clearing away.
    private static void withPack(
        GameTestHelper helper,
        int plots,
        Consumer<CommandSourceStack> body,
        Runnable until
    ) {
        MinecraftServer server = helper.getLevel().getServer();
        // A pack left on by an earlier run would make this test's switch-on meaningless, so the
        // pack must start offered and off.
        GalleryCheck.assertOfferedAndOff(helper, PACK);
        // The source is placed at the gallery origin, the point the pack's functions are run from.
        Run run = new Run(helper, plots, GalleryCheck.operator(helper, helper.absolutePos(ORIGIN)));
        BoundingBox area = run.area();
        // Keep the chunks under the plots loaded.
        area.intersectingChunks().forEach(
            chunk -> helper.getLevel().setChunkForced(chunk.x(), chunk.z(), true)
        );
        // Switching the pack completes later, so the sequence waits on this future before running
        // anything from the pack.
        CompletableFuture<Void> on = GalleryCheck.select(server, PACK, true);
        // The listener is added right after switching starts, so a failure at any later step still
        // clears the plots away.
        helper.testInfo.addListener(new ClearAwayIfFailed(run, on));
        // This is set only once clearAway runs. Until then it is null, and the final wait treats
        // null as not off yet.
        AtomicReference<CompletableFuture<Void>> off = new AtomicReference<>();
        // The steps run in order: pack on, chunks present, body, `until`, clear away, pack off.
        // The body's commands need both the pack's functions and the loaded plots.
        helper.startSequence()
            .thenWaitUntil(() -> helper.assertTrue(on.isDone(), PACK + " is not on yet"))
            .thenWaitUntil(
                () -> helper.assertTrue(
                    area.intersectingChunks()
                        .allMatch(chunk -> helper.getLevel().hasChunk(chunk.x(), chunk.z())),
                    "the gallery's plots are not loaded yet"
                )
            )
            .thenExecute(() -> body.accept(run.source()))
            .thenWaitUntil(until)
            .thenExecute(() -> off.set(run.clearAway()))
            .thenWaitUntil(
                () -> helper.assertTrue(
                    off.get() != null && off.get().isDone(),
                    PACK + " is not off yet"
                )
            )
            .thenSucceed();
    }

    /// A block of the gallery, by its offset from the gallery origin.
    private static BlockPos at(GameTestHelper helper, BlockPos offset) {
        return helper.absolutePos(ORIGIN).offset(offset);
    }

    private static BlockPos rowOrigin(GameTestHelper helper, int row) {
        // Rows run north. Row 2, for example, starts 32 blocks north of the origin.
        return helper.absolutePos(ORIGIN).north(ROW_DEPTH * row);
    }

    /// Each plot's corner, row then column.
    private static BlockPos plotOrigin(GameTestHelper helper, int plot) {
        // Columns are 24 blocks apart. Plot 4 is row 1, column 1: 16 north and 24 east of the
        // origin.
        return rowOrigin(helper, plot / ROW).east(24 * (plot % ROW));
    }

    /// One test's use of the gallery: how many plots it takes and the source that runs its
    /// commands.
    private record Run(GameTestHelper helper, int plots, CommandSourceStack source) {
        BoundingBox area() {
            // For example, 9 plots give 3 rows and 1 plot gives 1 row. At least one plot is
            // needed, or rows - 1 would point a row south of the origin.
            int rows = Math.ceilDiv(plots, ROW);
            // The box runs from the first plot to a strip of the last row that is as wide as the
            // widest row. The list is never empty, so orElseThrow never throws.
            return BoundingBox.encapsulatingBoxes(List.of(
                GalleryCheck.plot(helper.absolutePos(ORIGIN)),
                GalleryCheck.strip(rowOrigin(helper, rows - 1), Math.min(plots, ROW))
            )).orElseThrow();
        }

        /// Runs the pack's clear function on every plot, clears the whole area, and turns the
        /// pack off.
        CompletableFuture<Void> clearAway() {
            Commands commands = helper.getLevel().getServer().getCommands();
            // The clear function is run once per plot, from that plot's corner.
            for (int plot = 0; plot < plots; plot++) {
                Vec3 from = Vec3.atBottomCenterOf(plotOrigin(helper, plot));
                commands.performPrefixedCommand(source.withPosition(from), "function pipeworks:gallery/clear");
            }
            // The pack is switched off only after its clear function has run on every plot and the
            // area has been cleared.
            StructureUtils.clearSpaceForStructure(area(), helper.getLevel());
            // Forced above, so let go here.
            area().intersectingChunks().forEach(
                chunk -> helper.getLevel().setChunkForced(chunk.x(), chunk.z(), false)
            );
            return GalleryCheck.select(helper.getLevel().getServer(), PACK, false);
        }
    }

    /// Clears the gallery away if the test fails, once the pack has been turned on.
    private record ClearAwayIfFailed(Run run, CompletableFuture<Void> on) implements GameTestListener {
        @Override
        public void testStructureLoaded(GameTestInfo testInfo) {}

        @Override
        public void testPassed(GameTestInfo testInfo, GameTestRunner runner) {}

        @Override
        public void testFailed(GameTestInfo testInfo, GameTestRunner runner) {
            MinecraftServer server = run.helper().getLevel().getServer();
            // This runs whether switching on succeeded or failed, and the clearing itself is
            // handed to the server thread.
            on.whenComplete((done, failed) -> server.execute(run::clearAway));
        }

        @Override
        public void testAddedForRerun(GameTestInfo original, GameTestInfo copy, GameTestRunner runner) {}
    }

}
