// Stand-in for the loader's IModInfo.
package net.neoforged.neoforgespi.language;

public interface IModInfo {
	String getModId();
}