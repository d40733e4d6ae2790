// Stand-in for the libworks library mod.
package io.github.quavotor.libworks;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(Libworks.MODID)
public final class Libworks {
	public static final String MODID = "libworks";
	public static final ResourceKey<CreativeModeTab> WORKS_TAB = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath(MODID, "works"));
	public Libworks(IEventBus modBus) {
		DeferredRegister<CreativeModeTab> tabs = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);
		tabs.register(WORKS_TAB.identifier().getPath(), () -> CreativeModeTab.builder().build());
		tabs.register(modBus);
		modBus.addListener(Libworks::offerGalleries);
	}
	private static void offerGalleries(AddPackFindersEvent event) {
		ModList.get().getMods().forEach(mod -> event.addPackFinders(Identifier.fromNamespaceAndPath(mod.getModId(), "gallery")));
	}
}