// Stand-in for libworks' GalleryPack.
package io.github.quavotor.libworks.gallery;

import net.minecraft.resources.Identifier;

public final class GalleryPack {
	public static String id(String modId) { return Identifier.fromNamespaceAndPath(modId, "gallery").toString(); }
	public static Identifier build(String modId) { return Identifier.fromNamespaceAndPath(modId, "gallery/build"); }
	public static Identifier scene(String modId, String scene) { return Identifier.fromNamespaceAndPath(modId, "gallery/scene/" + scene); }
}