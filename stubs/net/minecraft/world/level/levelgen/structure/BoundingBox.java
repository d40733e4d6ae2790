// Stand-in for the game's BoundingBox.
package net.minecraft.world.level.levelgen.structure;

import java.util.*;
import java.util.stream.*;
import net.minecraft.world.level.ChunkPos;

/**
 * Inverted corners stay as given; the game's BoundingBox swaps them.
 */
public record BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
	public static Optional<BoundingBox> encapsulatingBoxes(List<BoundingBox> boxes) {
		return boxes.stream().reduce((a, b) -> new BoundingBox(
				Math.min(a.minX, b.minX), Math.min(a.minY, b.minY), Math.min(a.minZ, b.minZ),
				Math.max(a.maxX, b.maxX), Math.max(a.maxY, b.maxY), Math.max(a.maxZ, b.maxZ)));
	}
	public Stream<ChunkPos> intersectingChunks() {
		return IntStream.rangeClosed(minX >> 4, maxX >> 4).boxed()
				.flatMap(x -> IntStream.rangeClosed(minZ >> 4, maxZ >> 4).mapToObj(z -> new ChunkPos(x, z)));
	}
}
