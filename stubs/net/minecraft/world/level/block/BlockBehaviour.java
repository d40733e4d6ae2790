// Stand-in for the game's BlockBehaviour.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Properties hold only the replaceable flag. setValue here adds a property the state lacks and
 * getValue gives null for one, where the game throws; each call builds a new state, so equal
 * states are separate objects to compare with equals, not ==.
 */
public abstract class BlockBehaviour {
	final Properties properties;
	protected BlockBehaviour(Properties properties) { this.properties = properties; }
	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		return InteractionResult.TRY_WITH_EMPTY_HAND;
	}
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		return InteractionResult.PASS;
	}
	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {}
	protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {}
	protected FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }
	public static class Properties {
		boolean replaceable;
		public static Properties of() { return new Properties(); }
		public Properties replaceable() { replaceable = true; return this; }
	}
	public abstract static class BlockStateBase {
		private Block owner;
		private Map<EnumProperty<?>, Enum<?>> values;
		protected BlockStateBase(Block owner, Map<EnumProperty<?>, Enum<?>> values) {
			this.owner = owner;
			this.values = values;
		}
		public Block getBlock() { return owner; }
		public boolean is(Block block) { return owner == block; }
		public boolean is(TagKey<Block> tag) { return BuiltInRegistries.BLOCK.wrapAsHolder(owner).is(tag); }
		public boolean isAir() { return owner == Blocks.AIR; }
		public boolean canBeReplaced() { return owner.properties.replaceable; }
		public FluidState getFluidState() { return owner.getFluidState(self()); }
		public Collection<EnumProperty<?>> getProperties() { return values.keySet(); }
		public <T extends Enum<T>> T getValue(EnumProperty<T> property) { return (T) values.get(property); }
		public <T extends Enum<T>, V extends T> BlockState setValue(EnumProperty<T> property, V value) {
			Map<EnumProperty<?>, Enum<?>> changed = new LinkedHashMap<>(values);
			changed.put(property, value);
			return new BlockState(owner, changed);
		}
		public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
			return owner.useItemOn(stack, self(), level, hit.getBlockPos(), player, hand, hit);
		}
		public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
			return owner.useWithoutItem(self(), level, hit.getBlockPos(), player, hit);
		}
		public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
			owner.onPlace(self(), level, pos, oldState, movedByPiston);
		}
		public void affectNeighborsAfterRemoval(ServerLevel level, BlockPos pos, boolean movedByPiston) {
			owner.affectNeighborsAfterRemoval(self(), level, pos, movedByPiston);
		}
		private BlockState self() { return (BlockState) this; }
		public boolean equals(Object other) { return other instanceof BlockStateBase state && state.owner == owner && state.values.equals(values); }
		public int hashCode() { return values.hashCode(); }
		public String toString() { return owner + values.values().toString(); }
	}
}
