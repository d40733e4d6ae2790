// Stand-in for the game's AABB.
package net.minecraft.world.phys;

import net.minecraft.world.level.levelgen.structure.BoundingBox;

/**
 * Corners are kept unsorted; the game's AABB sorts them.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
	public static AABB of(BoundingBox box) { return new AABB(box.minX(), box.minY(), box.minZ(), box.maxX() + 1, box.maxY() + 1, box.maxZ() + 1); }
	public boolean contains(Vec3 at) { return at.x() >= minX && at.x() < maxX && at.y() >= minY && at.y() < maxY && at.z() >= minZ && at.z() < maxZ; }
}
