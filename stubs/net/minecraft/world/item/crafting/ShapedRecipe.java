// Stand-in for the game's ShapedRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapedRecipe {
	// Private in the game; the access transformer opens it.
	public final ShapedRecipePattern pattern;
	private ItemStack result;
	public ShapedRecipe(ShapedRecipePattern pattern, ItemStack result) {
		this.pattern = pattern;
		this.result = result;
	}
	public boolean matches(CraftingInput input, Level level) { return pattern.matches(input); }
	public ItemStack assemble(CraftingInput input) { return result.copy(); }
	public int getWidth() { return pattern.width(); }
	public int getHeight() { return pattern.height(); }
}