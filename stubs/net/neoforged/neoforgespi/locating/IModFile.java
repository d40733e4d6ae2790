// Stand-in for the loader's IModFile.
package net.neoforged.neoforgespi.locating;

import net.neoforged.fml.jarcontents.JarContents;

public interface IModFile {
	JarContents getContents();
}