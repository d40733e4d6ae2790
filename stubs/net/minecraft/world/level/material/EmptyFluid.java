// Stand-in for the game's EmptyFluid.
package net.minecraft.world.level.material;

public class EmptyFluid extends Fluid {
	public boolean isEmpty() { return true; }
}