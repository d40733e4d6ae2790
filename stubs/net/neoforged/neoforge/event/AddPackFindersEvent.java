// Stand-in for NeoForge's AddPackFindersEvent.
package net.neoforged.neoforge.event;

import java.nio.file.*;
import java.util.*;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModList;

public class AddPackFindersEvent extends Event {
	private Map<String, Path> found = new LinkedHashMap<>();
	/**
	 * NeoForge's version also takes pack type, title, source and position.
	 */
	public void addPackFinders(Identifier packLocation) {
		ModList.get().getModFileById(packLocation.getNamespace()).getFile().getContents().getContentRoots().stream()
				.map(root -> root.resolve(packLocation.getPath())).filter(Files::isDirectory)
				.forEach(root -> found.put(packLocation.toString(), root));
	}
	public Map<String, Path> found() { return found; }
}
