// Stand-in for the game's ShapedRecipePattern.
package net.minecraft.world.item.crafting;

import java.util.*;

/**
 * No mirrored match is tried, unlike the game.
 */
public record ShapedRecipePattern(int width, int height, List<Optional<Ingredient>> ingredients) {
	public boolean matches(CraftingInput input) {
		if (input.width() != width || input.height() != height) { return false; }
		for (int slot = 0; slot < ingredients.size(); slot++) {
			int index = slot;
			if (!ingredients.get(slot).map(ingredient -> ingredient.test(input.getItem(index))).orElse(input.getItem(index).isEmpty())) { return false; }
		}
		return true;
	}
}
