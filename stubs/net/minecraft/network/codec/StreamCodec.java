// Stand-in for the game's StreamCodec.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {}