// Stand-in for NeoForge's ItemAccessFluidHandler.
package net.neoforged.neoforge.transfer.fluid;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.SimpleFluidContent;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public record ItemAccessFluidHandler(ItemAccess access, DataComponentType<SimpleFluidContent> component, int capacity) implements ResourceHandler<FluidResource> {
	private SimpleFluidContent content() { return access.getStack().getOrDefault(component, SimpleFluidContent.EMPTY); }
	public FluidResource getResource(int index) { return FluidResource.of(content().getFluid()); }
	public long getAmountAsLong(int index) { return content().getAmount(); }
	public int insert(FluidResource resource, int amount, TransactionContext transaction) {
		SimpleFluidContent content = content();
		if (resource.isEmpty() || !content.isEmpty() && content.getFluid() != resource.getFluid()) { return 0; }
		return change(resource.getFluid(), Math.min(amount, capacity - content.getAmount()), transaction);
	}
	public int extract(FluidResource resource, int amount, TransactionContext transaction) {
		SimpleFluidContent content = content();
		if (content.isEmpty() || content.getFluid() != resource.getFluid()) { return 0; }
		return -change(resource.getFluid(), -Math.min(amount, content.getAmount()), transaction);
	}
	private int change(Fluid fluid, int by, TransactionContext transaction) {
		int amount = content().getAmount() + by;
		ItemStack changed = access.getStack().copyWithCount(1);
		changed.set(component, amount == 0 ? null : new SimpleFluidContent(fluid, amount));
		return by != 0 && access.exchange(changed, transaction) == 1 ? by : 0;
	}
}