// Stand-in for the game's Ingredient.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.world.item.*;

// The game streams the items' holders; here the items themselves.
public record Ingredient(List<Item> values) {
	public Stream<Item> items() { return values.stream(); }
	public boolean test(ItemStack stack) { return values.stream().anyMatch(stack::is); }
}