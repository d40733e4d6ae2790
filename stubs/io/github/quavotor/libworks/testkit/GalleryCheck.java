// Stand-in for libworks' GalleryCheck: plots 24 wide east, 16 deep north and 8 high.
package io.github.quavotor.libworks.testkit;

import io.github.quavotor.libworks.gallery.GalleryPack;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.Vec3;

public final class GalleryCheck {
	public record Scene(String name, BlockPos offset, Block block) {}
	public static void assertLoads(GameTestHelper helper, CommandSourceStack source, String modId) {
		for (Identifier function : List.of(GalleryPack.build(modId), Identifier.fromNamespaceAndPath(modId, "gallery/clear"))) {
			helper.assertTrue(helper.getLevel().getServer().getFunctions().get(function).isPresent(), "no function " + function);
		}
	}
	public static void assertRuns(GameTestHelper helper, CommandSourceStack source, Identifier function) {
		helper.assertTrue(helper.getLevel().getServer().getFunctions().get(function).isPresent(), "no function " + function);
		helper.getLevel().getServer().getCommands().performPrefixedCommand(source, "function " + function);
	}
	public static void assertKeyBlocks(GameTestHelper helper, BlockPos rowOrigin, List<Scene> scenes) {
		for (int plot = 0; plot < scenes.size(); plot++) {
			BlockPos at = rowOrigin.east(24 * plot).offset(scenes.get(plot).offset());
			helper.assertTrue(helper.getLevel().getBlockState(at).is(scenes.get(plot).block()), "no key block of " + scenes.get(plot).name() + " at " + at);
		}
	}
	public static void assertOfferedAndOff(GameTestHelper helper, String pack) {
		helper.assertTrue(helper.getLevel().getServer().getPackRepository().getAvailableIds().contains(pack), pack + " is not offered");
		helper.assertTrue(!helper.getLevel().getServer().getPackRepository().getSelectedIds().contains(pack), pack + " is on");
	}
	public static CommandSourceStack operator(GameTestHelper helper, BlockPos at) {
		return new CommandSourceStack(helper.getLevel(), Vec3.atBottomCenterOf(at), helper.makeMockPlayer(GameType.CREATIVE));
	}
	public static CompletableFuture<Void> select(MinecraftServer server, String pack, boolean on) {
		List<String> selected = new ArrayList<>(server.getPackRepository().getSelectedIds());
		selected.remove(pack);
		if (on) { selected.add(pack); }
		return server.reloadResources(selected);
	}
	public static BoundingBox plot(BlockPos corner) { return strip(corner, 1); }
	public static BoundingBox strip(BlockPos corner, int plots) {
		return new BoundingBox(corner.getX(), corner.getY(), corner.getZ() - 15, corner.getX() + 24 * plots - 1, corner.getY() + 7, corner.getZ());
	}
}
