/*
 * Declares the deferred registers under the mod id for the mod's five blocks, one block item for
 * each, and the block entity types of the pump and outlet. Each entry is a holder that resolves
 * only after register has hooked its register to the mod bus, so get() on any of them works only
 * once registration has run. The item holders are built from the block holders. The block entity
 * type suppliers call PUMP.get() and OUTLET.get(), so they depend on blocks being registered
 * before block entity types.
 */
package io.github.quavotor.pipeworks;

import io.github.quavotor.pipeworks.block.CreativePipeBlock;
import io.github.quavotor.pipeworks.block.FluidPipeBlock;
import io.github.quavotor.pipeworks.block.StorageTankBlock;
import io.github.quavotor.pipeworks.outlet.OutletBlock;
import io.github.quavotor.pipeworks.outlet.OutletBlockEntity;
import io.github.quavotor.pipeworks.pump.PumpBlock;
import io.github.quavotor.pipeworks.pump.PumpBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.BlockBehaviour;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class PipeworksRegistries {
	private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(Pipeworks.MODID);
	private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(Pipeworks.MODID);
	private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, Pipeworks.MODID);

	public static final DeferredBlock<FluidPipeBlock> PIPE = BLOCKS.registerBlock("pipe", FluidPipeBlock::new, BlockBehaviour.Properties.of());
	public static final DeferredBlock<StorageTankBlock> STORAGE_TANK = BLOCKS.registerBlock("storage_tank", StorageTankBlock::new, BlockBehaviour.Properties.of());
	public static final DeferredBlock<PumpBlock> PUMP = BLOCKS.registerBlock("pump", PumpBlock::new, BlockBehaviour.Properties.of());
	public static final DeferredBlock<OutletBlock> OUTLET = BLOCKS.registerBlock("outlet", OutletBlock::new, BlockBehaviour.Properties.of());
	public static final DeferredBlock<CreativePipeBlock> CREATIVE_PIPE = BLOCKS.registerBlock("creative_pipe", CreativePipeBlock::new, BlockBehaviour.Properties.of());

	/**
	 * Each item takes its block's registry name and places that block.
	 */
	public static final DeferredItem<BlockItem> PIPE_ITEM = ITEMS.registerSimpleBlockItem(PIPE);
	public static final DeferredItem<BlockItem> STORAGE_TANK_ITEM = ITEMS.registerSimpleBlockItem(STORAGE_TANK);
	public static final DeferredItem<BlockItem> PUMP_ITEM = ITEMS.registerSimpleBlockItem(PUMP);
	public static final DeferredItem<BlockItem> OUTLET_ITEM = ITEMS.registerSimpleBlockItem(OUTLET);
	public static final DeferredItem<BlockItem> CREATIVE_PIPE_ITEM = ITEMS.registerSimpleBlockItem(CREATIVE_PIPE);

	/**
	 * The supplier runs during registration, so it can look up the pump block, which is the only
	 * block that carries this entity type.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PumpBlockEntity>> PUMP_ENTITY =
			BLOCK_ENTITY_TYPES.register("pump", () -> new BlockEntityType<>(PumpBlockEntity::new, PUMP.get()));
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<OutletBlockEntity>> OUTLET_ENTITY =
			BLOCK_ENTITY_TYPES.register("outlet", () -> new BlockEntityType<>(OutletBlockEntity::new, OUTLET.get()));

	private PipeworksRegistries() {}

	/**
	 * Called once from the mod constructor; without this call none of the holders above would ever
	 * resolve.
	 */
	static void register(IEventBus modBus) {
		BLOCKS.register(modBus);
		ITEMS.register(modBus);
		BLOCK_ENTITY_TYPES.register(modBus);
	}
}
