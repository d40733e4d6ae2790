// Stand-in for the game's FluidState.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
	private Fluid type;
	FluidState(Fluid type) { this.type = type; }
	public Fluid getType() { return type; }
	public boolean isEmpty() { return type.isEmpty(); }
	public boolean isSource() { return type.isSource(this); }
	public boolean isSourceOfType(Fluid fluid) { return isSource() && type == fluid; }
	public boolean is(Fluid fluid) { return type == fluid; }
	public boolean is(TagKey<Fluid> tag) { return BuiltInRegistries.FLUID.wrapAsHolder(type).is(tag); }
	public BlockState createLegacyBlock() { return type.createLegacyBlock(this); }
}