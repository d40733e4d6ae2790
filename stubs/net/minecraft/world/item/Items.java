// Stand-in for the game's Items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluids;

/**
 * Only these six items are registered here, far fewer than in the game.
 */
public final class Items {
	public static final Item AIR = register("air", new Item.Properties());
	public static final Item BUCKET = register("bucket", new BucketItem(Fluids.EMPTY, new Item.Properties().stacksTo(16)));
	public static final Item WATER_BUCKET = register("water_bucket", new BucketItem(Fluids.WATER, new Item.Properties().stacksTo(1)));
	public static final Item LAVA_BUCKET = register("lava_bucket", new BucketItem(Fluids.LAVA, new Item.Properties().stacksTo(1)));
	public static final Item IRON_INGOT = register("iron_ingot", new Item.Properties());
	public static final Item REDSTONE = register("redstone", new Item.Properties());
	private static Item register(String id, Item.Properties properties) { return register(id, new Item(properties)); }
	private static Item register(String id, Item item) { return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(id), item); }
}
