// Stand-in for the game's UseOnContext.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public record UseOnContext(Player getPlayer, InteractionHand getHand, BlockHitResult hit) {
	public Level getLevel() { return getPlayer.level(); }
	public BlockPos getClickedPos() { return hit.getBlockPos(); }
	public Direction getClickedFace() { return hit.getDirection(); }
}
