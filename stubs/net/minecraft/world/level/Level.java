// Stand-in for the game's Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.BlockCapability;

/**
 * Reading any block state marks its chunk loaded, so isLoaded and hasChunk turn true only after a
 * read or setChunkForced. setBlock heeds only the 1 and 512 flag bits and calls no
 * neighbour-changed or shape-update hooks on nearby blocks. Entities are a flat list that never
 * ticks.
 */
public abstract class Level {
	private Map<BlockPos, BlockState> blocks = new HashMap<>();
	protected final Set<ChunkPos> loadedChunks = new HashSet<>();
	private Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	protected final Map<BlockPos, Runnable> tickers = new LinkedHashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	public BlockState getBlockState(BlockPos pos) {
		loadedChunks.add(ChunkPos.containing(pos));
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}
	public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
	public boolean isLoaded(BlockPos pos) { return loadedChunks.contains(ChunkPos.containing(pos)); }
	public boolean hasChunk(int x, int z) { return loadedChunks.contains(new ChunkPos(x, z)); }
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = getBlockState(pos);
		if (old.equals(state)) { return false; }
		blocks.put(pos, state);
		if (old.getBlock() == state.getBlock()) {
			Optional.ofNullable(blockEntities.get(pos)).ifPresent(entity -> entity.setBlockState(state));
			return true;
		}
		blockEntities.remove(pos);
		tickers.remove(pos);
		if (state.getBlock() instanceof EntityBlock block) {
			BlockEntity entity = block.newBlockEntity(pos, state);
			entity.setLevel(this);
			blockEntities.put(pos, entity);
			BlockEntityTicker<BlockEntity> ticker = block.getTicker(this, state, (BlockEntityType<BlockEntity>) entity.getType());
			if (ticker != null) { tickers.put(pos, () -> ticker.tick(this, pos, entity.getBlockState(), entity)); }
		}
		if ((flags & 1) != 0) { old.affectNeighborsAfterRemoval((ServerLevel) this, pos, false); }
		if ((flags & 512) == 0) { state.onPlace(this, pos, old, false); }
		return true;
	}
	public boolean removeBlock(BlockPos pos, boolean movedByPiston) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }
	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
	public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
		return capability.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
	}
	public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return entities.stream().filter(type::isInstance).filter(entity -> box.contains(entity.position())).map(type::cast).toList();
	}
	public RegistryAccess registryAccess() { return RegistryAccess.INSTANCE; }
}
