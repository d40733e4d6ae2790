// Stand-in for the game's SignBlockEntity.
package net.minecraft.world.level.block.entity;

import java.util.regex.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class SignBlockEntity extends BlockEntity {
	private static final Pattern RUN_COMMAND = Pattern.compile("action:\"run_command\",command:\"([^\"]*)\"");
	private String data = "";
	public SignBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.SIGN, pos, state); }
	public void loadData(String data) { this.data = data; }
	/**
	 * Ignores frontText, unlike the game, which runs click commands from the clicked side's text
	 * only.
	 */
	public boolean executeClickCommandsIfPresent(ServerLevel level, Player player, BlockPos pos, boolean frontText) {
		boolean ran = false;
		for (Matcher command = RUN_COMMAND.matcher(data); command.find(); ran = true) {
			CommandSourceStack source = new CommandSourceStack(level, Vec3.atCenterOf(pos), player);
			level.getServer().getCommands().performPrefixedCommand(source, command.group(1));
		}
		return ran;
	}
}
