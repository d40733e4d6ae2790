package io.github.quavotor.pipeworks.gametest;

import io.github.quavotor.libworks.testkit.WorksTabCheck;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;

/**
 * The Module lists its items in the shared Works tab, in order, and in no other tab.
 */
final class CreativeTabTests {
	/** The Module's items, in the order the Works tab lists them. */
	private static final List<String> WORKS_TAB_ORDER = List.of(
			"pipe",
			"storage_tank",
			"pump",
			"outlet",
			"creative_pipe");

	private CreativeTabTests() {}

	static void register(PipeworksGameTests.Registrar tests) {
		// A new item must be added to WORKS_TAB_ORDER at its place in the tab, or this test fails.
		tests.test("the_works_tab_holds_every_item_in_order", 1, helper -> WorksTabCheck.inOrder(helper, "pipeworks", WORKS_TAB_ORDER));
		tests.test("no_other_tab_holds_a_module_item", 1, helper -> WorksTabCheck.noOtherTab(helper, "pipeworks"));
		tests.test("the_library_registers_no_creative_tab", 1, CreativeTabTests::noOwnTab);
	}

	/** The Module keeps no tab of its own. */
	private static void noOwnTab(GameTestHelper helper) {
		// Any tab whose id is in the "pipeworks" namespace counts, whatever its path.
		List<Identifier> own = BuiltInRegistries.CREATIVE_MODE_TAB.keySet().stream()
				.filter(id -> id.getNamespace().equals("pipeworks"))
				.toList();

		if (!own.isEmpty()) {
			helper.fail("the Module registers its own creative tab: " + own);
			return;
		}

		helper.succeed();
	}
}
