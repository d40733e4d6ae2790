// Stand-in for the game's Entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
	private Level level;
	private Vec3 position;
	public Entity(Level level, Vec3 position) {
		this.level = level;
		this.position = position;
	}
	public Level level() { return level; }
	public Vec3 position() { return position; }
}