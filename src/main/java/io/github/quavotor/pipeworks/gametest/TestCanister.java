/*
 * Registers a test-only canister item and its fluid content component, and attaches an item fluid
 * handler that keeps its fluid in that component with a capacity of CAPACITY. register must be
 * given the mod bus early enough for both deferred registers and the capability listener to take
 * effect. holding builds a pre-filled stack, and content reads a stack's fluid back.
 */
package io.github.quavotor.pipeworks.gametest;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.SimpleFluidContent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.transfer.fluid.ItemAccessFluidHandler;

/**
 * A test-only item that holds up to {@link #CAPACITY} mB of one fluid in a data component and
 * exposes it as an item fluid handler.
 */
final class TestCanister {

    /**
     * Measured in mB, so 4000 is four buckets.
     */
    static final int CAPACITY = 4000;

    private static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("pipeworks");
    private static final DeferredRegister.DataComponents COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "pipeworks");

    /**
     * The canister stacks to one.
     */
    static final DeferredItem<Item> ITEM =
            ITEMS.registerSimpleItem("gametest_canister", p -> p.stacksTo(1));
    /**
     * Marking the component persistent lets it save with the stack; network synchronization sends
     * it to clients.
     */
    static final DeferredHolder<DataComponentType<?>, DataComponentType<SimpleFluidContent>> CONTENT =
            COMPONENTS.registerComponentType("gametest_canister_content",
                    b -> b.persistent(SimpleFluidContent.CODEC)
                            .networkSynchronized(SimpleFluidContent.STREAM_CODEC));

    private TestCanister() {
    }

    static void register(IEventBus modBus) {
        // The deferred registers do nothing until they are attached to the mod bus.
        ITEMS.register(modBus);
        COMPONENTS.register(modBus);
        modBus.addListener(TestCanister::registerCapabilities);
    }

    private static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // A new handler is built for each lookup. It reads and writes the CONTENT component
        // through the item access, limited to CAPACITY.
        event.registerItem(Capabilities.Fluid.ITEM,
                (stack, access) -> new ItemAccessFluidHandler(access, CONTENT.get(), CAPACITY),
                ITEM.get());
    }

    static ItemStack holding(Fluid fluid, int amount) {
        ItemStack stack = new ItemStack(ITEM.get());
        // This sets the component directly instead of filling through the handler.
        stack.set(CONTENT.get(), SimpleFluidContent.copyOf(new FluidStack(fluid, amount)));
        return stack;
    }

    static FluidStack content(ItemStack stack) {
        // A stack with no component yields an empty fluid stack. The copy keeps the caller's
        // changes off the stack.
        return stack.getOrDefault(CONTENT.get(), SimpleFluidContent.EMPTY).copy();
    }
}
