// Stand-in for FML's ModList.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforgespi.language.*;

public final class ModList {
	private static final ModList INSTANCE = new ModList();
	final List<ModContainer> containers = new ArrayList<>();
	public static ModList get() { return INSTANCE; }
	public List<IModInfo> getMods() { return containers.stream().map(container -> (IModInfo) container::getModId).toList(); }
	public IModFileInfo getModFileById(String modId) {
		return containers.stream().filter(container -> container.getModId().equals(modId))
				.map(container -> (IModFileInfo) () -> () -> () -> container.roots()).findFirst().orElse(null);
	}
	public List<Path> contentRoots() { return containers.stream().flatMap(container -> container.roots().stream()).toList(); }
	public List<ModConfig> configs() { return containers.stream().flatMap(container -> container.configs().stream()).toList(); }
}