// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
	private ResourceKey<? extends Registry<R>> registryKey;
	private Identifier id;
	protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, Identifier id) {
		this.registryKey = registryKey;
		this.id = id;
	}
	public Identifier getId() { return id; }
	public T get() { return (T) RegistryAccess.INSTANCE.<R>lookupOrThrow(registryKey).getValue(id); }
}