// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
	private ResourceKey<? extends Registry<T>> registryKey;
	private String namespace;
	private Map<DeferredHolder<T, ?>, Supplier<? extends T>> entries = new LinkedHashMap<>();
	protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
		this.registryKey = registryKey;
		this.namespace = namespace;
	}
	public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) { return new DeferredRegister<>(registryKey, namespace); }
	public static Blocks createBlocks(String namespace) { return new Blocks(namespace); }
	public static Items createItems(String namespace) { return new Items(namespace); }
	public static DataComponents createDataComponents(ResourceKey<Registry<DataComponentType<?>>> registryKey, String namespace) { return new DataComponents(registryKey, namespace); }
	public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> value) { return add(new DeferredHolder<>(registryKey, id(name)), value); }
	<H extends DeferredHolder<T, ?>> H add(H holder, Supplier<? extends T> value) {
		// Duplicate names are kept here, where NeoForge's register throws.
		entries.put(holder, value);
		return holder;
	}
	Identifier id(String name) { return Identifier.fromNamespaceAndPath(namespace, name); }
	/**
	 * Can be called more than once here; NeoForge throws on a second bus.
	 */
	public void register(IEventBus bus) {
		bus.addListener(RegisterEvent.class, event -> entries.forEach((holder, value) -> event.register(registryKey, holder.getId(), value::get)));
	}
	public static class Blocks extends DeferredRegister<Block> {
		protected Blocks(String namespace) { super(Registries.BLOCK, namespace); }
		public <B extends Block> DeferredBlock<B> registerBlock(String name, Function<BlockBehaviour.Properties, ? extends B> factory, BlockBehaviour.Properties properties) {
			// Passes the properties unchanged, unlike NeoForge, which first sets the block's id on
			// them.
			return add(new DeferredBlock<>(Registries.BLOCK, id(name)), () -> factory.apply(properties));
		}
	}
	public static class Items extends DeferredRegister<Item> {
		protected Items(String namespace) { super(Registries.ITEM, namespace); }
		public DeferredItem<Item> registerSimpleItem(String name, UnaryOperator<Item.Properties> properties) {
			// Item properties get no id here; NeoForge sets one.
			return add(new DeferredItem<>(Registries.ITEM, id(name)), () -> new Item(properties.apply(new Item.Properties())));
		}
		public DeferredItem<BlockItem> registerSimpleBlockItem(DeferredHolder<Block, ?> block) {
			return add(new DeferredItem<>(Registries.ITEM, id(block.getId().getPath())), () -> new BlockItem(block.get(), new Item.Properties()));
		}
	}
	public static class DataComponents extends DeferredRegister<DataComponentType<?>> {
		protected DataComponents(ResourceKey<Registry<DataComponentType<?>>> registryKey, String namespace) { super(registryKey, namespace); }
		public <D> DeferredHolder<DataComponentType<?>, DataComponentType<D>> registerComponentType(String name, UnaryOperator<DataComponentType.Builder<D>> builder) {
			return register(name, () -> builder.apply(DataComponentType.builder()).build());
		}
	}
}
