// Stand-in for the game's Fluid.
package net.minecraft.world.level.material;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidType;

public abstract class Fluid {
	private FluidState defaultState = new FluidState(this);
	/**
	 * A fresh blank type per fluid; NeoForge gives vanilla fluids registered types.
	 */
	private FluidType fluidType = new FluidType(FluidType.Properties.create());
	public final FluidState defaultFluidState() { return defaultState; }
	public boolean isEmpty() { return false; }
	public FluidType getFluidType() { return fluidType; }
	public Item getBucket() { return Items.AIR; }
	protected boolean isSource(FluidState state) { return false; }
	protected BlockState createLegacyBlock(FluidState state) { return Blocks.AIR.defaultBlockState(); }
}
