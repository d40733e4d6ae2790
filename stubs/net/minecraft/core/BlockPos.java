// Stand-in for the game's BlockPos.
package net.minecraft.core;

/**
 * This is a record rather than the game's Vec3i subclass, and it has only these few offset
 * methods.
 */
public record BlockPos(int getX, int getY, int getZ) {
	public BlockPos offset(int x, int y, int z) { return new BlockPos(getX + x, getY + y, getZ + z); }
	public BlockPos offset(BlockPos other) { return offset(other.getX, other.getY, other.getZ); }
	public BlockPos relative(Direction direction) { return relative(direction, 1); }
	public BlockPos relative(Direction direction, int n) { return offset(direction.getStepX() * n, direction.getStepY() * n, direction.getStepZ() * n); }
	public BlockPos above() { return relative(Direction.UP); }
	public BlockPos north() { return relative(Direction.NORTH); }
	public BlockPos north(int n) { return relative(Direction.NORTH, n); }
	public BlockPos east() { return relative(Direction.EAST); }
	public BlockPos east(int n) { return relative(Direction.EAST, n); }
	public BlockPos west() { return relative(Direction.WEST); }
}
