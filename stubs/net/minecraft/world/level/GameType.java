// Stand-in for the game's GameType.
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Abilities;

public enum GameType {
	SURVIVAL, CREATIVE;
	public void updatePlayerAbilities(Abilities abilities) { abilities.instabuild = this == CREATIVE; }
}