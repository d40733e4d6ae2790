// Stand-in for FML's ModConfig.
package net.neoforged.fml.config;

import java.io.*;
import java.nio.file.*;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(ModConfig.Type type, ModConfigSpec spec, String modId) {
	public enum Type { SERVER }
	public void load() {
		// Server configs go to the game's config folder here; FML keeps them in each world's
		// serverconfig folder.
		Path file = FMLPaths.CONFIGDIR.get().resolve(modId + "-" + type.name().toLowerCase() + ".toml");
		try {
			if (Files.exists(file)) {
				for (String line : Files.readAllLines(file)) {
					String[] nameValue = line.split(" = ", 2);
					for (ModConfigSpec.LongValue value : spec.values) {
						if (nameValue.length == 2 && String.join(".", value.getPath()).equals(nameValue[0])) {
							value.set((Long) value.getSpec().correct(nameValue[1].matches("-?\\d+") ? Long.valueOf(nameValue[1]) : null));
						}
					}
				}
				return;
			}
			StringBuilder toml = new StringBuilder();
			for (ModConfigSpec.LongValue value : spec.values) {
				toml.append(value.getSpec().getComment().replaceAll("(?m)^", "#")).append('\n')
						.append(String.join(".", value.getPath())).append(" = ").append(value.get()).append("\n\n");
			}
			Files.createDirectories(file.getParent());
			Files.writeString(file, toml);
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
