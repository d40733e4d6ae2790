// Stand-in for the game's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/**
 * Here setChunkForced never releases a chunk, and tick runs only the block-entity tickers and the
 * post-tick event.
 */
public class ServerLevel extends Level {
	private MinecraftServer server;
	public ServerLevel(MinecraftServer server) { this.server = server; }
	public MinecraftServer getServer() { return server; }
	public boolean setChunkForced(int x, int z, boolean forced) { return forced && loadedChunks.add(new ChunkPos(x, z)); }
	public void tick() {
		new ArrayList<>(tickers.values()).stream().filter(tickers::containsValue).forEach(Runnable::run);
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
	}
	public void discardEntities(BoundingBox box) {
		AABB area = AABB.of(box);
		entities.removeIf(entity -> !(entity instanceof Player) && area.contains(entity.position()));
	}
}
