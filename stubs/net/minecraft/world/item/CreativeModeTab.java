// Stand-in for the game's CreativeModeTab.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceKey;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

/**
 * Display items are rebuilt from the contents event on every call, not cached.
 */
public class CreativeModeTab {
	public static Builder builder() { return new Builder(); }
	public Collection<ItemStack> getDisplayItems() {
		List<ItemStack> items = new ArrayList<>();
		ModLoader.postEvent(new BuildCreativeModeTabContentsEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB.getKey(this)), items));
		return items;
	}
	public static class Builder {
		public CreativeModeTab build() { return new CreativeModeTab(); }
	}
}
