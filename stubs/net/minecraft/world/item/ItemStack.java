// Stand-in for the game's ItemStack.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;

/**
 * Components here are a plain map with no defaults from the item, so getMaxStackSize reads the
 * item alone and set returns nothing; copyWithCount also copies an empty stack instead of
 * returning EMPTY as the game does.
 */
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
	private Item item;
	private int count;
	private Map<DataComponentType<?>, Object> components;
	public ItemStack(ItemLike item) { this(item, 1); }
	public ItemStack(ItemLike item, int count) { this(item.asItem(), count, new HashMap<>()); }
	private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
		this.item = item;
		this.count = count;
		this.components = components;
	}
	public boolean isEmpty() { return item == Items.AIR || count <= 0; }
	public Item getItem() { return isEmpty() ? Items.AIR : item; }
	public boolean is(Item item) { return getItem() == item; }
	public int getCount() { return isEmpty() ? 0 : count; }
	public void shrink(int n) { count -= n; }
	public int getMaxStackSize() { return item.maxStackSize; }
	public ItemStack copy() { return copyWithCount(count); }
	public ItemStack copyWithCount(int count) { return new ItemStack(item, count, new HashMap<>(components)); }
	public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
	public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
		T value = get(type);
		return value == null ? fallback : value;
	}
	public <T> void set(DataComponentType<T> type, T value) {
		if (value == null) {
			components.remove(type);
		} else { components.put(type, value); }
	}
	public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }
	public static boolean matches(ItemStack a, ItemStack b) { return a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }
	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && a.components.equals(b.components); }
	public String toString() { return getCount() + " " + getItem() + components.values(); }
}
