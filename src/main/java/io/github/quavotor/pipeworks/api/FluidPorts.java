package io.github.quavotor.pipeworks.api;

import io.github.quavotor.pipeworks.FluidSegments;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;

import org.jspecify.annotations.Nullable;

/** Lets other mods' blocks (ports) join fluid segments, leave them, and reach their fluid. */
public final class FluidPorts {
	private FluidPorts() {}

	/** `sides` has a bit for each direction's 3D index that is open; 63 is all. */
	public static void join(Level level, BlockPos pos, long capacity, int sides) {
		FluidSegments.get(level).join(level, pos, capacity, sides);
	}

	public static void leave(Level level, BlockPos pos) {
		FluidSegments.get(level).leave(level, pos);
	}

	public static @Nullable ResourceHandler<FluidResource> segment(Level level, BlockPos pos) {
		return FluidSegments.get(level).handlerAt(level, pos);
	}
}
