// Stand-in for the game's Inventory.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;

/**
 * add fills the first empty or matching slot in order, while the game tops up matching stacks
 * before free slots.
 */
public class Inventory {
	private Player player;
	private List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
	Inventory(Player player) { this.player = player; }
	public List<ItemStack> getNonEquipmentItems() { return items; }
	public int countItem(Item item) { return items.stream().filter(stack -> stack.is(item)).mapToInt(ItemStack::getCount).sum(); }
	public boolean add(ItemStack stack) {
		for (int slot = 0; slot < items.size() && !stack.isEmpty(); slot++) {
			ItemStack there = items.get(slot);
			if (there.isEmpty() || ItemStack.isSameItemSameComponents(there, stack)) {
				int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - there.getCount());
				items.set(slot, stack.copyWithCount(there.getCount() + moved));
				stack.shrink(moved);
			}
		}
		return stack.isEmpty();
	}
	public void placeItemBackInInventory(ItemStack stack) {
		if (!add(stack)) {
			player.level().addFreshEntity(new ItemEntity(player.level(), player.position().x(), player.position().y(), player.position().z(), stack));
		}
	}
}
