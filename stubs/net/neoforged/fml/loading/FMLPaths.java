// Stand-in for FML's FMLPaths.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
	GAMEDIR, CONFIGDIR;
	/**
	 * GAMEDIR is fixed here; FML sets it at launch.
	 */
	public Path get() { return this == GAMEDIR ? Path.of("run") : GAMEDIR.get().resolve("config"); }
}
