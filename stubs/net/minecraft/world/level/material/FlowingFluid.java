// Stand-in for the game's FlowingFluid.
package net.minecraft.world.level.material;

import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class FlowingFluid extends Fluid {
	private Supplier<Block> block;
	private Supplier<Item> bucket;
	public FlowingFluid(Supplier<Block> block, Supplier<Item> bucket) {
		this.block = block;
		this.bucket = bucket;
	}
	public Item getBucket() { return bucket.get(); }
	/**
	 * Always true here; the game's flowing fluids answer false.
	 */
	protected boolean isSource(FluidState state) { return true; }
	protected BlockState createLegacyBlock(FluidState state) { return block.get().defaultBlockState(); }
}
