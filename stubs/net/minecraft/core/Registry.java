// Stand-in for the game's registries.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public final class Registry<T> {
	private ResourceKey<? extends Registry<T>> key;
	private Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
	private Map<TagKey<T>, HolderSet.Named<T>> tags = new HashMap<>();
	public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
	/**
	 * A second value under the same id replaces the first here, while the game's registry rejects
	 * a duplicate id and any registration after freezing.
	 */
	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		Holder.Reference<V> holder = new Holder.Reference<>(ResourceKey.create(registry.key, id), value, new HashSet<>());
		registry.byId.put(id, holder);
		registry.byValue.put(value, holder);
		return value;
	}
	public ResourceKey<? extends Registry<T>> key() { return key; }
	public Set<Identifier> keySet() { return byId.keySet(); }
	public Stream<T> stream() { return byId.values().stream().map(Holder::value); }
	public Identifier getKey(T value) { return byValue.containsKey(value) ? byValue.get(value).key().identifier() : null; }
	public T getValue(Identifier id) { return byId.containsKey(id) ? byId.get(id).value() : null; }
	public Holder.Reference<T> wrapAsHolder(T value) { return byValue.get(value); }
	public Optional<HolderSet.Named<T>> get(TagKey<T> tag) { return Optional.ofNullable(tags.get(tag)); }
	public void bindTags(Map<Identifier, List<Identifier>> loaded) {
		tags.clear();
		byId.values().forEach(holder -> holder.tags().clear());
		loaded.forEach((id, values) -> {
			TagKey<T> tag = TagKey.create(key, id);
			List<Holder<T>> holders = values.stream().filter(byId::containsKey).<Holder<T>>map(byId::get).toList();
			holders.forEach(holder -> ((Holder.Reference<T>) holder).tags().add(tag));
			tags.put(tag, new HolderSet.Named<>(tag, holders));
		});
	}
}
