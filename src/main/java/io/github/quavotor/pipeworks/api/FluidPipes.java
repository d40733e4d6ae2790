package io.github.quavotor.pipeworks.api;

import io.github.quavotor.pipeworks.Pipeworks;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class FluidPipes {
	/** A pipe stays shut toward a block of this tag. */
	public static final TagKey<Block> CLOSES_SIDES = TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(Pipeworks.MODID, "closes_pipe_sides"));

	private FluidPipes() {}
}
