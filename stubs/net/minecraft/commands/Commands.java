// Stand-in for the game's Commands: function, setblock, fill, and execute positioned ... run.
package net.minecraft.commands;

import java.util.regex.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.Vec3;

public class Commands {
	// A block state argument: id, [properties], {data}.
	private static final Pattern BLOCK = Pattern.compile("([a-z0-9_.:/-]+)(?:\\[([^\\]]*)])?(\\{.*})?");
	/**
	 * The game reports a bad or unknown command to the source, but this throws
	 * IllegalArgumentException for anything except function, setblock, fill and execute positioned
	 * ... run.
	 */
	public void performPrefixedCommand(CommandSourceStack source, String command) {
		String[] words = command.strip().replaceFirst("^/", "").split(" ");
		String rest = command.strip().replaceFirst("^/?\\S+ ", "");
		switch (words[0]) {
			case "function" -> source.getLevel().getServer().getFunctions().get(Identifier.parse(rest)).orElseThrow().lines().stream()
					.map(String::strip).filter(line -> !line.isEmpty() && !line.startsWith("#")).forEach(line -> performPrefixedCommand(source, line));
			case "setblock" -> fill(source, at(source, words, 1), at(source, words, 1), rest.split(" ", 4)[3]);
			// No limit on the block count is checked here, unlike the game's fill.
			case "fill" -> fill(source, at(source, words, 1), at(source, words, 4), rest.split(" ", 7)[6]);
			case "execute" -> {
				if (!words[1].equals("positioned") || !words[5].equals("run")) { throw new IllegalArgumentException(command); }
				performPrefixedCommand(source.withPosition(position(source, words, 2)), rest.split(" ", 6)[5]);
			}
			default -> throw new IllegalArgumentException(command);
		}
	}
	private static Vec3 position(CommandSourceStack source, String[] words, int from) {
		double[] at = {source.getPosition().x(), source.getPosition().y(), source.getPosition().z()};
		for (int axis = 0; axis < 3; axis++) {
			String word = words[from + axis];
			at[axis] = word.startsWith("~") ? at[axis] + (word.length() > 1 ? Double.parseDouble(word.substring(1)) : 0) : Double.parseDouble(word);
		}
		return new Vec3(at[0], at[1], at[2]);
	}
	private static BlockPos at(CommandSourceStack source, String[] words, int from) {
		Vec3 at = position(source, words, from);
		return new BlockPos((int) Math.floor(at.x()), (int) Math.floor(at.y()), (int) Math.floor(at.z()));
	}
	private static void fill(CommandSourceStack source, BlockPos from, BlockPos to, String argument) {
		Matcher parsed = BLOCK.matcher(argument.strip());
		parsed.matches();
		BlockState state = BuiltInRegistries.BLOCK.getValue(Identifier.parse(parsed.group(1))).defaultBlockState();
		for (String pair : parsed.group(2) == null ? new String[0] : parsed.group(2).split(",")) {
			String[] nameValue = pair.strip().split("=");
			state = with(state, state.getProperties().stream().filter(property -> property.getName().equals(nameValue[0])).findFirst().orElseThrow(), nameValue[1]);
		}
		for (int x = Math.min(from.getX(), to.getX()); x <= Math.max(from.getX(), to.getX()); x++) {
			for (int y = Math.min(from.getY(), to.getY()); y <= Math.max(from.getY(), to.getY()); y++) {
				for (int z = Math.min(from.getZ(), to.getZ()); z <= Math.max(from.getZ(), to.getZ()); z++) {
					BlockPos pos = new BlockPos(x, y, z);
					source.getLevel().setBlock(pos, state, 3);
					// Only sign block entities take the {data} part here, while the game applies
					// it to any block entity.
					if (parsed.group(3) != null && source.getLevel().getBlockEntity(pos) instanceof SignBlockEntity sign) { sign.loadData(parsed.group(3)); }
				}
			}
		}
	}
	private static <T extends Enum<T>> BlockState with(BlockState state, EnumProperty<T> property, String value) {
		return state.setValue(property, property.getValue(value).orElseThrow());
	}
}
