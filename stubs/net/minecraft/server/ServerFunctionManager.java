// Stand-in for the game's ServerFunctionManager.
package net.minecraft.server;

import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.functions.CommandFunction;
import net.minecraft.resources.Identifier;

public class ServerFunctionManager {
	/**
	 * Starts empty, unlike the game's, which fills it from data packs.
	 */
	Map<Identifier, CommandFunction<CommandSourceStack>> library = new HashMap<>();
	public Optional<CommandFunction<CommandSourceStack>> get(Identifier id) { return Optional.ofNullable(library.get(id)); }
}
