// Stand-in for the game's CommandSourceStack.
package net.minecraft.commands;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike the game's class, this holds only a level, a position and a player.
 */
public record CommandSourceStack(ServerLevel getLevel, Vec3 getPosition, Player getPlayer) {
	public CommandSourceStack withPosition(Vec3 position) { return new CommandSourceStack(getLevel, position, getPlayer); }
}
