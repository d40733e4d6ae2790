// Stand-in for NeoForge's ItemAccess.
package net.neoforged.neoforge.transfer.access;

import java.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.ItemCapability;
import net.neoforged.neoforge.transfer.transaction.*;

/**
 * Exchanges one ItemStack and always reports 1, unlike NeoForge's resource-and-amount exchange.
 */
public interface ItemAccess {
	ItemStack getStack();
	int exchange(ItemStack replacement, TransactionContext transaction);
	default <T> T getCapability(ItemCapability<T, ItemAccess> capability) { return capability.getCapability(getStack(), this); }
	static ItemAccess forPlayerInteraction(Player player, InteractionHand hand) {
		List<ItemStack> items = player.getInventory().getNonEquipmentItems();
		SnapshotJournal<List<ItemStack>> journal = new SnapshotJournal<>() {
			protected List<ItemStack> createSnapshot() { return new ArrayList<>(items); }
			protected void revertToSnapshot(List<ItemStack> snapshot) { items.replaceAll(stack -> snapshot.removeFirst()); }
		};
		return new ItemAccess() {
			public ItemStack getStack() { return player.getItemInHand(hand); }
			public int exchange(ItemStack replacement, TransactionContext transaction) {
				if (player.hasInfiniteMaterials()) { return 1; }
				journal.updateSnapshots(transaction);
				ItemStack held = getStack();
				if (held.getCount() == 1) {
					player.setItemInHand(hand, replacement);
				} else {
					player.setItemInHand(hand, held.copyWithCount(held.getCount() - 1));
					player.getInventory().placeItemBackInInventory(replacement);
				}
				return 1;
			}
		};
	}
}
