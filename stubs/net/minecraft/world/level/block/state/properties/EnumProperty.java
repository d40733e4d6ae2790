// Stand-in for the game's EnumProperty, the only block state property here.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public record EnumProperty<T extends Enum<T>>(String getName, List<T> getPossibleValues) {
	public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> type) { return new EnumProperty<>(name, List.of(type.getEnumConstants())); }
	public Optional<T> getValue(String value) { return getPossibleValues.stream().filter(v -> v.name().equalsIgnoreCase(value)).findFirst(); }
}
