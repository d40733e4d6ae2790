// Stand-in for the game's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public final class StateDefinition<O, S> {
	public static class Builder<O, S> {
		private List<EnumProperty<?>> properties = new ArrayList<>();
		/**
		 * Accepts duplicate properties, which the game's builder rejects.
		 */
		public Builder<O, S> add(EnumProperty<?>... properties) {
			this.properties.addAll(List.of(properties));
			return this;
		}
		public List<EnumProperty<?>> properties() { return properties; }
	}
}
