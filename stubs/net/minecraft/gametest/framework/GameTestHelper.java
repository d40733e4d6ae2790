// Stand-in for the game's GameTestHelper.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

public class GameTestHelper {
	// Private in the game; the access transformer opens it.
	public final GameTestInfo testInfo;
	public GameTestHelper(GameTestInfo testInfo) { this.testInfo = testInfo; }
	public ServerLevel getLevel() { return testInfo.getLevel(); }
	public BlockPos absolutePos(BlockPos pos) { return testInfo.origin.offset(pos); }
	public BlockState getBlockState(BlockPos pos) { return getLevel().getBlockState(absolutePos(pos)); }
	public void setBlock(BlockPos pos, Block block) { setBlock(pos, block.defaultBlockState()); }
	public void setBlock(BlockPos pos, BlockState state) { getLevel().setBlock(absolutePos(pos), state, 3); }
	/**
	 * The game type is ignored here, while the game's mock player reports the given mode for
	 * creative and spectator checks.
	 */
	public Player makeMockPlayer(GameType gameType) { return new Player(getLevel(), Vec3.atBottomCenterOf(testInfo.origin)); }
	public void useBlock(BlockPos pos, Player player, BlockHitResult hit) {
		BlockState state = getBlockState(pos);
		ItemStack stack = player.getMainHandItem();
		InteractionResult result = state.useItemOn(stack, getLevel(), player, InteractionHand.MAIN_HAND, hit);
		if (result == InteractionResult.TRY_WITH_EMPTY_HAND) { result = state.useWithoutItem(getLevel(), player, hit); }
		if (result == InteractionResult.PASS) { stack.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit)); }
	}
	public GameTestSequence startSequence() {
		GameTestSequence sequence = new GameTestSequence(testInfo);
		testInfo.sequences.add(sequence);
		return sequence;
	}
	public void assertTrue(boolean condition, String message) { if (!condition) fail(message); }
	public void succeed() { testInfo.succeed(); }
	public void fail(String message) { throw new GameTestAssertException(message); }
	/**
	 * The game throws a subclass that carries the position, but this only adds the position to the
	 * message.
	 */
	public void fail(String message, BlockPos pos) { throw new GameTestAssertException(message + " at " + pos); }
}
