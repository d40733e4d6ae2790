// Stand-in for the game's GameTestSequence.
package net.minecraft.gametest.framework;

import java.util.*;
import java.util.function.BooleanSupplier;

public class GameTestSequence {
	private GameTestInfo info;
	private Queue<BooleanSupplier> steps = new ArrayDeque<>();
	GameTestSequence(GameTestInfo info) { this.info = info; }
	public GameTestSequence thenIdle(int ticks) {
		int[] left = {ticks};
		steps.add(() -> left[0]-- <= 0);
		return this;
	}
	public GameTestSequence thenExecute(Runnable step) {
		steps.add(() -> { step.run(); return true; });
		return this;
	}
	public GameTestSequence thenWaitUntil(Runnable check) {
		steps.add(() -> {
			try {
				check.run();
				return true;
			} catch (GameTestAssertException e) {
				info.lastFailure = e;
				return false;
			}
		});
		return this;
	}
	public void thenSucceed() { thenExecute(info::succeed); }
	void tick() {
		while (!steps.isEmpty() && steps.peek().getAsBoolean()) { steps.poll(); }
	}
}
