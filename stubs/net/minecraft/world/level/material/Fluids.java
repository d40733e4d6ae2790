// Stand-in for the game's Fluids.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public final class Fluids {
	public static final Fluid EMPTY = register("empty", new EmptyFluid());
	/**
	 * No flowing variants exist here, unlike the game's FLOWING_WATER and FLOWING_LAVA.
	 */
	public static final FlowingFluid WATER = register("water", new FlowingFluid(() -> Blocks.WATER, () -> Items.WATER_BUCKET));
	public static final FlowingFluid LAVA = register("lava", new FlowingFluid(() -> Blocks.LAVA, () -> Items.LAVA_BUCKET));
	private static <T extends Fluid> T register(String id, T fluid) {
		return Registry.register(BuiltInRegistries.FLUID, Identifier.withDefaultNamespace(id), fluid);
	}
}
