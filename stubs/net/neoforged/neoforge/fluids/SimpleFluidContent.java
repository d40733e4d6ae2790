// Stand-in for NeoForge's SimpleFluidContent.
package net.neoforged.neoforge.fluids;

import com.mojang.serialization.Codec;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.level.material.*;

public record SimpleFluidContent(Fluid getFluid, int getAmount) {
	public static final SimpleFluidContent EMPTY = new SimpleFluidContent(Fluids.EMPTY, 0);
	/**
	 * An empty codec, unlike NeoForge's, which encodes the stored fluid stack.
	 */
	public static final Codec<SimpleFluidContent> CODEC = new Codec<>() {};
	public static final StreamCodec<Object, SimpleFluidContent> STREAM_CODEC = new StreamCodec<>() {};
	public static SimpleFluidContent copyOf(FluidStack stack) {
		return stack.isEmpty() ? EMPTY : new SimpleFluidContent(stack.getFluid(), stack.getAmount());
	}
	public boolean isEmpty() { return getFluid.isEmpty() || getAmount <= 0; }
	public FluidStack copy() { return new FluidStack(getFluid, getAmount); }
}
