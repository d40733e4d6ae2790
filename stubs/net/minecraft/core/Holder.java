// Stand-in for the game's Holder.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
	T value();
	Optional<ResourceKey<T>> unwrapKey();
	boolean is(TagKey<T> tag);
	record Reference<T>(ResourceKey<T> key, T value, Set<TagKey<T>> tags) implements Holder<T> {
		public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
		public boolean is(TagKey<T> tag) { return tags.contains(tag); }
	}
}
