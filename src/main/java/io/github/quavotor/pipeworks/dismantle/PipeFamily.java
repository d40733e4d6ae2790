/*
 * Holds the tag of pipe blocks and the dismantle rule those blocks share. Both the tag and the
 * player's state decide whether a use takes the pipe back.
 */
package io.github.quavotor.pipeworks.dismantle;

import io.github.quavotor.pipeworks.Pipeworks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class PipeFamily {
	public static final TagKey<Block> PIPES = TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(Pipeworks.MODID, "pipes"));

	private PipeFamily() {}

	/** A sneaking player with an empty hand takes a pipe back: removed as when broken, its item goes to the player. */
	public static InteractionResult dismantle(BlockState state, Level level, BlockPos pos, Player player) {
		// Any failed check returns PASS so other handling can go on. Because of the tag check, a
		// block outside the tag can call this without being taken back.
		if (!player.isShiftKeyDown() || !player.getMainHandItem().isEmpty() || !state.is(PIPES)) {
			return InteractionResult.PASS;
		}
		// removeBlock runs the normal removal path without spawning drops, so the node's removal
		// hook takes it out of its segment. The only item the player gets is the one given below.
		level.removeBlock(pos, false);
		// When the inventory has no room, placeItemBackInInventory drops the stack at the player
		// rather than losing it.
		player.getInventory().placeItemBackInInventory(new ItemStack(state.getBlock()));
		return InteractionResult.SUCCESS;
	}
}
