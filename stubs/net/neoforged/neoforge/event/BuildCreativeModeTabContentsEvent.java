// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent.
package net.neoforged.neoforge.event;

import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
	private ResourceKey<CreativeModeTab> tabKey;
	private List<ItemStack> contents;
	public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey, List<ItemStack> contents) {
		this.tabKey = tabKey;
		this.contents = contents;
	}
	public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }
	/**
	 * Allows duplicates, unlike NeoForge, which throws on adding a stack twice.
	 */
	public void accept(ItemLike item) { contents.add(new ItemStack(item)); }
}
