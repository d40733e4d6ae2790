// Stand-in for the game's BlockState.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class BlockState extends BlockBehaviour.BlockStateBase {
	public BlockState(Block owner, Map<EnumProperty<?>, Enum<?>> values) { super(owner, values); }
}