// Stand-in for the game's Block.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class Block extends BlockBehaviour implements ItemLike {
	private BlockState defaultState;
	public Block(Properties properties) {
		super(properties);
		// Only a default state is built; the game's Block builds a StateDefinition with every
		// combination of property values.
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
		createBlockStateDefinition(builder);
		Map<EnumProperty<?>, Enum<?>> values = new LinkedHashMap<>();
		builder.properties().forEach(property -> values.put(property, property.getPossibleValues().get(0)));
		defaultState = new BlockState(this, values);
	}
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
	protected final void registerDefaultState(BlockState state) { defaultState = state; }
	public final BlockState defaultBlockState() { return defaultState; }
	public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }
	public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
