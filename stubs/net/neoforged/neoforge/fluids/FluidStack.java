// Stand-in for NeoForge's FluidStack.
package net.neoforged.neoforge.fluids;

import net.minecraft.world.level.material.Fluid;

public record FluidStack(Fluid getFluid, int getAmount) {
	public boolean isEmpty() { return getFluid.isEmpty() || getAmount <= 0; }
}