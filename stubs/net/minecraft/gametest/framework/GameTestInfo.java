// Stand-in for the game's GameTestInfo: a registered test and its run, in a level of its own.
package net.minecraft.gametest.framework;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

public class GameTestInfo {
	/**
	 * Every test starts at this one fixed origin with no structure placed, unlike the game's.
	 */
	final BlockPos origin = new BlockPos(100, 64, 100);
	private Identifier id;
	private int maxTicks;
	final boolean alone;
	private Consumer<GameTestHelper> function;
	private List<GameTestListener> listeners = new ArrayList<>();
	final List<GameTestSequence> sequences = new ArrayList<>();
	private GameTestRunner runner;
	private ServerLevel level;
	private int tick;
	private boolean done;
	private Throwable error;
	RuntimeException lastFailure;
	public GameTestInfo(Identifier id, int maxTicks, boolean alone, Consumer<GameTestHelper> function) {
		this.id = id;
		this.maxTicks = maxTicks;
		this.alone = alone;
		this.function = function;
	}
	public Identifier id() { return id; }
	public boolean isDone() { return done; }
	public Throwable getError() { return error; }
	public ServerLevel getLevel() { return level; }
	public void addListener(GameTestListener listener) { listeners.add(listener); }
	void start(MinecraftServer server, GameTestRunner runner) {
		this.runner = runner;
		level = new ServerLevel(server);
	}
	// The level ticks, then the function runs on the first tick and the sequences on the later ones.
	void tick() {
		level.tick();
		try {
			if (tick == 0) {
				function.accept(new GameTestHelper(this));
			} else { List.copyOf(sequences).forEach(GameTestSequence::tick); }
		} catch (RuntimeException e) { end(e); }
		// A timeout ends with a plain assert exception here, where the game uses its own timeout
		// exception.
		if (++tick >= maxTicks) { end(new GameTestAssertException("not done in " + maxTicks + " ticks: " + lastFailure)); }
	}
	void succeed() { end(null); }
	private void end(Throwable cause) {
		if (!done) {
			done = true;
			error = cause;
			listeners.forEach(listener -> { if (cause == null) listener.testPassed(this, runner); else listener.testFailed(this, runner); });
		}
	}
}
