// Stand-in for libworks' WorksTabCheck.
package io.github.quavotor.libworks.testkit;

import io.github.quavotor.libworks.Libworks;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;

public final class WorksTabCheck {
	public static void inOrder(GameTestHelper helper, String modId, List<String> order) {
		List<String> listed = items(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Libworks.WORKS_TAB.identifier()), modId);
		helper.assertTrue(listed.equals(order), "the Works tab lists " + listed + ", not " + order);
		helper.succeed();
	}
	public static void noOtherTab(GameTestHelper helper, String modId) {
		for (Identifier tab : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
			List<String> listed = items(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(tab), modId);
			helper.assertTrue(tab.equals(Libworks.WORKS_TAB.identifier()) || listed.isEmpty(), tab + " lists " + listed);
		}
		helper.succeed();
	}
	private static List<String> items(CreativeModeTab tab, String modId) {
		return tab.getDisplayItems().stream().map(ItemStack::getItem).map(BuiltInRegistries.ITEM::getKey)
				.filter(id -> id.getNamespace().equals(modId)).map(Identifier::getPath).toList();
	}
}