// Stand-in for the game's CommandFunction.
package net.minecraft.commands.functions;

import java.util.List;
import net.minecraft.resources.Identifier;

public record CommandFunction<T>(Identifier id, List<String> lines) {}