// Stand-in for the game's RecipeManager.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;

/**
 * Only crafting_shaped recipes load; other types are skipped, and each key must be a single item
 * id, not a tag or list.
 */
public class RecipeManager {
	private List<RecipeHolder<?>> recipes = new ArrayList<>();
	public Collection<RecipeHolder<?>> getRecipes() { return List.copyOf(recipes); }
	public void clear() { recipes.clear(); }
	public void add(Identifier id, JsonObject json) {
		if (!json.get("type").getAsString().equals("minecraft:crafting_shaped")) { return; }
		List<String> rows = json.getAsJsonArray("pattern").asList().stream().map(JsonElement::getAsString).toList();
		JsonObject key = json.getAsJsonObject("key");
		List<Optional<Ingredient>> slots = rows.stream().flatMap(row -> row.chars().mapToObj(symbol -> symbol == ' '
				? Optional.<Ingredient>empty()
				: Optional.of(new Ingredient(Stream.ofNullable(item(key.get(String.valueOf((char) symbol)).getAsString())).toList())))).toList();
		JsonObject result = json.getAsJsonObject("result");
		ItemStack stack = new ItemStack(item(result.get("id").getAsString()), result.has("count") ? result.get("count").getAsInt() : 1);
		recipes.add(new RecipeHolder<>(id, new ShapedRecipe(new ShapedRecipePattern(rows.get(0).length(), rows.size(), slots), stack)));
	}
	private static Item item(String id) { return BuiltInRegistries.ITEM.getValue(Identifier.parse(id)); }
}
