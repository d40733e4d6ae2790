// Stand-in for the game's PackRepository.
package net.minecraft.server.packs.repository;

import java.nio.file.Path;
import java.util.*;

/**
 * Selection keeps only listed known ids; no required packs are added.
 */
public class PackRepository {
	private Map<String, Path> available;
	private List<String> selected = new ArrayList<>();
	public PackRepository(Map<String, Path> available) { this.available = available; }
	public Collection<String> getAvailableIds() { return available.keySet(); }
	public Collection<String> getSelectedIds() { return List.copyOf(selected); }
	public void setSelected(Collection<String> ids) {
		selected.clear();
		ids.stream().filter(available::containsKey).forEach(selected::add);
	}
	public List<Path> selectedRoots() { return selected.stream().map(available::get).toList(); }
}
