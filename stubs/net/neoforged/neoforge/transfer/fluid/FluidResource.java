// Stand-in for NeoForge's FluidResource.
package net.neoforged.neoforge.transfer.fluid;

import net.minecraft.world.level.material.*;

/**
 * Fluid only; NeoForge's also carries data components.
 */
public record FluidResource(Fluid getFluid) {
	public static final FluidResource EMPTY = new FluidResource(Fluids.EMPTY);
	public static FluidResource of(Fluid fluid) { return fluid.isEmpty() ? EMPTY : new FluidResource(fluid); }
	public boolean isEmpty() { return getFluid.isEmpty(); }
}
