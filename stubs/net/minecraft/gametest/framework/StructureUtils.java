// Stand-in for the game's StructureUtils.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public final class StructureUtils {
	/**
	 * Sets only the box itself to air, unlike the game's, which also clears beyond it.
	 */
	public static void clearSpaceForStructure(BoundingBox box, ServerLevel level) {
		for (int x = box.minX(); x <= box.maxX(); x++) {
			for (int y = box.minY(); y <= box.maxY(); y++) {
				for (int z = box.minZ(); z <= box.maxZ(); z++) { level.setBlock(new BlockPos(x, y, z), Blocks.AIR.defaultBlockState(), 820); }
			}
		}
		level.discardEntities(box);
	}
}
