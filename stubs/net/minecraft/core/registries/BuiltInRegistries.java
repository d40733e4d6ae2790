// Stand-in for the game's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

/**
 * Only six registries are created here, and none is ever frozen, unlike the game's many.
 */
public final class BuiltInRegistries {
	public static final Registry<Registry<?>> REGISTRY = new Registry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("root")));
	public static final Registry<Fluid> FLUID = create(Registries.FLUID);
	public static final Registry<Block> BLOCK = create(Registries.BLOCK);
	public static final Registry<Item> ITEM = create(Registries.ITEM);
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = create(Registries.CREATIVE_MODE_TAB);
	static {
		create(Registries.BLOCK_ENTITY_TYPE);
		create(Registries.DATA_COMPONENT_TYPE);
	}
	public static <T> Registry<T> create(ResourceKey<Registry<T>> key) { return Registry.register(REGISTRY, key.identifier(), new Registry<>(key)); }
}
