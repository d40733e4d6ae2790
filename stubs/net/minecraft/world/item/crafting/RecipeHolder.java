// Stand-in for the game's RecipeHolder.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.Identifier;

public record RecipeHolder<T>(Identifier id, T value) {}