package io.github.quavotor.pipeworks.gametest;

import io.github.quavotor.pipeworks.PipeworksRegistries;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapedRecipe;

/**
 * Each recipe as it loaded: a shaped crafting recipe for the pipe, the storage tank, the pump and
 * the outlet.
 */
final class RecipeTests {

    private RecipeTests() {
    }

    static void register(PipeworksGameTests.Registrar tests) {
        tests.test("the_pipe_has_a_crafting_recipe",
                1, helper -> crafts(helper, PipeworksRegistries.PIPE_ITEM.get()));
        tests.test("the_storage_tank_has_a_crafting_recipe",
                1, helper -> crafts(helper, PipeworksRegistries.STORAGE_TANK_ITEM.get()));
        tests.test("the_pump_has_a_crafting_recipe",
                1, helper -> crafts(helper, PipeworksRegistries.PUMP_ITEM.get()));
        tests.test("the_outlet_has_a_crafting_recipe",
                1, helper -> crafts(helper, PipeworksRegistries.OUTLET_ITEM.get()));
    }

    /**
     * Asks the same question the crafting menu asks: lay a copy of the recipe's own pattern into a
     * crafting grid and ask which shaped recipe that is. This is a fact about the recipe, not about
     * its spelling.
     */
    private static void crafts(GameTestHelper helper, Item item) {
        // Only shaped recipes are tried. The first one that both matches its own grid and makes
        // the item passes the test.
        for (RecipeHolder<?> holder : helper.getLevel().getServer().getRecipeManager().getRecipes()) {
            if (holder.value() instanceof ShapedRecipe recipe) {
                CraftingInput grid = filled(recipe);
                // Checking matches first means a recipe whose sample grid does not fit its own
                // pattern does not count.
                if (recipe.matches(grid, helper.getLevel()) && recipe.assemble(grid).is(item)) {
                    helper.succeed();
                    return;
                }
            }
        }
        helper.fail("no crafting recipe makes " + BuiltInRegistries.ITEM.getKey(item));
    }

    /**
     * A grid with the first item of each ingredient where the pattern has one, laid out by the
     * recipe's own width and height.
     */
    private static CraftingInput filled(ShapedRecipe recipe) {
        // Empty pattern slots, and ingredients with no items, become ItemStack.EMPTY, so slots
        // stay aligned with the pattern.
        List<ItemStack> slots = recipe.pattern.ingredients().stream()
                .map(slot -> slot.flatMap(ingredient -> ingredient.items().findFirst())
                        .map(ItemStack::new)
                        .orElse(ItemStack.EMPTY))
                .toList();
        // The slot count equals width times height, e.g. 3 by 2 gives 6 slots, laid out row by row
        // as the pattern lists them.
        return CraftingInput.of(recipe.getWidth(), recipe.getHeight(), slots);
    }
}
