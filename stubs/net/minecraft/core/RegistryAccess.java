// Stand-in for the game's RegistryAccess.
package net.minecraft.core;

import java.util.Objects;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public final class RegistryAccess {
	public static final RegistryAccess INSTANCE = new RegistryAccess();
	public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
		// A missing registry throws NullPointerException here, where the game throws
		// IllegalStateException.
		return (Registry<T>) Objects.requireNonNull(BuiltInRegistries.REGISTRY.getValue(key.identifier()), key::toString);
	}
	public Stream<RegistryEntry<?>> registries() { return BuiltInRegistries.REGISTRY.stream().map(RegistryEntry::of); }
	public record RegistryEntry<T>(ResourceKey<? extends Registry<T>> key, Registry<T> value) {
		static <T> RegistryEntry<T> of(Registry<T> registry) { return new RegistryEntry<>(registry.key(), registry); }
	}
}
