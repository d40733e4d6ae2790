// Stand-in for the loader's IModFileInfo.
package net.neoforged.neoforgespi.language;

import net.neoforged.neoforgespi.locating.IModFile;

public interface IModFileInfo {
	IModFile getFile();
}