package io.github.quavotor.pipeworks.block;

/** A pipe that keeps its segment full of the fluid it holds; FluidSegments tops it up each tick. */
public class CreativePipeBlock extends FluidPipeBlock {
	public CreativePipeBlock(Properties properties) {
		super(properties);
	}
}
