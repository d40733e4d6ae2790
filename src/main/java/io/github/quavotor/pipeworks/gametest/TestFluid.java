/*
 * Registers a fluid type and a fluid, both named gametest_blockless, so tests can handle a fluid
 * that has no world block. The fluid extends EmptyFluid, reports that it is not empty, and returns
 * its own type. Both registers must be attached to the mod bus through register.
 */
package io.github.quavotor.pipeworks.gametest;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.material.EmptyFluid;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * A fluid with no world block, for tests of machines that set fluid down in the world.
 */
final class TestFluid {

    private static final DeferredRegister<FluidType> TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.FLUID_TYPES, "pipeworks");
    private static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(Registries.FLUID, "pipeworks");

    static final DeferredHolder<FluidType, FluidType> TYPE =
            TYPES.register("gametest_blockless", () -> new FluidType(FluidType.Properties.create()));
    static final DeferredHolder<Fluid, Blockless> FLUID =
            FLUIDS.register("gametest_blockless", Blockless::new);

    private TestFluid() {
    }

    static void register(IEventBus modBus) {
        TYPES.register(modBus);
        FLUIDS.register(modBus);
    }

    /**
     * Everything not overridden comes from EmptyFluid, which is what leaves this fluid without a
     * block to place.
     */
    static final class Blockless extends EmptyFluid {
        @Override
        public boolean isEmpty() {
            // Returning false lets handlers and tanks hold this fluid, which they would refuse if
            // it counted as the empty fluid.
            return false;
        }

        @Override
        public FluidType getFluidType() {
            // The type is read lazily, so it resolves only after registration.
            return TYPE.get();
        }
    }
}
