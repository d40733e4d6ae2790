/*
 * Declares the server config with the capacities of pipes and tanks, each at least 1 millibucket.
 * SPEC has to be built after both values are defined on the shared builder, and the order of the
 * static fields makes sure of that.
 */
package io.github.quavotor.pipeworks;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class PipeworksConfig {
	private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

	public static final ModConfigSpec.LongValue PIPE_CAPACITY = BUILDER
			.comment("The millibuckets a pipe holds. A pipe takes the value when it is placed.")
			.defineInRange("pipeCapacity", 100L, 1L, Long.MAX_VALUE);
	public static final ModConfigSpec.LongValue TANK_CAPACITY = BUILDER
			.comment("The millibuckets a storage tank holds. A tank takes the value when it is placed.")
			.defineInRange("tankCapacity", 25_000L, 1L, Long.MAX_VALUE);

	public static final ModConfigSpec SPEC = BUILDER.build();

	private PipeworksConfig() {}
}
