// Stand-in for FML's ModLoader: constructs each @Mod class on the classpath and fires registration.
package net.neoforged.fml;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.registries.*;
import net.neoforged.neoforge.transfer.fluid.BucketResourceHandler;

public final class ModLoader {
	public static void load() throws Exception {
		// The registries and vanilla content exist before any mod registers.
		List.of(Fluids.EMPTY, Blocks.AIR, Items.AIR, NeoForgeRegistries.FLUID_TYPES);
		List<ModContainer> containers = ModList.get().containers;
		containers.add(new ModContainer("minecraft", List.of()));
		containers.add(new ModContainer("neoforge", List.of()));
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Map<String, Class<?>> mods = new TreeMap<>();
		Map<String, Path> roots = new HashMap<>();
		// Finds mods by scanning classpath roots for @Mod classes with no mods.toml, unlike FML,
		// which needs one.
		for (URL url : Collections.list(loader.getResources(""))) {
			Path root = Path.of(url.toURI());
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
					Class<?> type = Class.forName(root.relativize(file).toString().replaceAll("\\.class$", "").replace(file.getFileSystem().getSeparator(), "."), false, loader);
					if (type.isAnnotationPresent(Mod.class)) {
						mods.put(type.getAnnotation(Mod.class).value(), type);
						roots.put(type.getAnnotation(Mod.class).value(), root);
					}
				}
			}
		}
		for (String modId : mods.keySet()) {
			ModContainer container = new ModContainer(modId, List.of(roots.get(modId)));
			containers.add(container);
			Constructor<?> constructor = mods.get(modId).getConstructors()[0];
			// Passes the container for any parameter that is not IEventBus, where FML also accepts
			// Dist and rejects other types.
			constructor.newInstance(Stream.of(constructor.getParameterTypes()).map(type -> type == IEventBus.class ? container.getEventBus() : container).toArray());
		}
		BuiltInRegistries.REGISTRY.stream().toList().forEach(registry -> postEvent(new RegisterEvent(registry)));
		RegisterCapabilitiesEvent capabilities = new RegisterCapabilitiesEvent();
		// The loader's own handler of vanilla buckets.
		capabilities.registerItem(Capabilities.Fluid.ITEM, (stack, access) -> new BucketResourceHandler(access), Items.BUCKET, Items.WATER_BUCKET, Items.LAVA_BUCKET);
		postEvent(capabilities);
	}
	public static void postEvent(Event event) {
		ModList.get().containers.forEach(container -> container.getEventBus().post(event));
	}
}
