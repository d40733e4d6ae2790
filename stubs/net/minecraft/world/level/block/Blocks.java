// Stand-in for the game's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
	/**
	 * AIR is a plain Block here, unlike the game, where it is an AirBlock marked as air.
	 */
	public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of().replaceable()));
	public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of()));
	public static final Block SNOW = register("snow", new Block(BlockBehaviour.Properties.of().replaceable()));
	public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, BlockBehaviour.Properties.of().replaceable()));
	public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, BlockBehaviour.Properties.of().replaceable()));
	public static final Block BARRIER = register("barrier", new Block(BlockBehaviour.Properties.of()));
	public static final Block OAK_SIGN = register("oak_sign", new StandingSignBlock(BlockBehaviour.Properties.of()));
	private static Block register(String id, Block block) {
		return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(id), block);
	}
}
