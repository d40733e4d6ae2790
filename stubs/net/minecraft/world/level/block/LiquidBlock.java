// Stand-in for the game's LiquidBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.*;

public class LiquidBlock extends Block {
	private FlowingFluid fluid;
	public LiquidBlock(FlowingFluid fluid, Properties properties) {
		super(properties);
		this.fluid = fluid;
	}
	/**
	 * Unlike the game, ignores the block's level.
	 */
	protected FluidState getFluidState(BlockState state) { return fluid.defaultFluidState(); }
}
