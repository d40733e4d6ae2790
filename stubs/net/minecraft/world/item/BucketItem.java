// Stand-in for the game's BucketItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.material.Fluid;

/**
 * Here an empty bucket just passes; the game's picks up fluid sources.
 */
public class BucketItem extends Item {
	public final Fluid content;
	public BucketItem(Fluid content, Properties properties) {
		super(properties);
		this.content = content;
	}
	public InteractionResult useOn(UseOnContext context) {
		BlockPos target = context.getClickedPos().relative(context.getClickedFace());
		if (content.isEmpty() || !context.getLevel().getBlockState(target).canBeReplaced()) { return InteractionResult.PASS; }
		context.getLevel().setBlock(target, content.defaultFluidState().createLegacyBlock(), 3);
		if (!context.getPlayer().hasInfiniteMaterials()) { context.getPlayer().setItemInHand(context.getHand(), new ItemStack(Items.BUCKET)); }
		return InteractionResult.SUCCESS;
	}
}
