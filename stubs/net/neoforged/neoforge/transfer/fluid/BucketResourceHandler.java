// Stand-in for NeoForge's handler of vanilla buckets.
package net.neoforged.neoforge.transfer.fluid;

import net.minecraft.world.item.*;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public record BucketResourceHandler(ItemAccess access) implements ResourceHandler<FluidResource> {
	private static final int BUCKET = 1000;
	public FluidResource getResource(int index) {
		return access.getStack().getItem() instanceof BucketItem bucket ? FluidResource.of(bucket.content) : FluidResource.EMPTY;
	}
	public long getAmountAsLong(int index) { return getResource(index).isEmpty() ? 0 : BUCKET; }
	public int insert(FluidResource resource, int amount, TransactionContext transaction) {
		Item filled = resource.getFluid().getBucket();
		boolean fills = access.getStack().is(Items.BUCKET) && amount >= BUCKET && filled != Items.AIR;
		return fills && access.exchange(new ItemStack(filled), transaction) == 1 ? BUCKET : 0;
	}
	public int extract(FluidResource resource, int amount, TransactionContext transaction) {
		boolean empties = amount >= BUCKET && !resource.isEmpty() && getResource(0).getFluid() == resource.getFluid();
		return empties && access.exchange(new ItemStack(Items.BUCKET), transaction) == 1 ? BUCKET : 0;
	}
}