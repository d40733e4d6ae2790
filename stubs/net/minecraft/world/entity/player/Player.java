// Stand-in for the game's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends Entity {
	private Inventory inventory = new Inventory(this);
	private Abilities abilities = new Abilities();
	private boolean shiftKeyDown;
	public Player(Level level, Vec3 position) { super(level, position); }
	public Inventory getInventory() { return inventory; }
	public Abilities getAbilities() { return abilities; }
	public boolean hasInfiniteMaterials() { return abilities.instabuild; }
	// The stand-in's player has only a main hand, holding the first slot.
	public ItemStack getItemInHand(InteractionHand hand) { return inventory.getNonEquipmentItems().get(0); }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { inventory.getNonEquipmentItems().set(0, stack); }
	public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
	public boolean isShiftKeyDown() { return shiftKeyDown; }
	public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
}