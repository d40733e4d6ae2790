// Stand-in for the game's GameTestRunner: the tests run together, but those that run alone one at a time.
package net.minecraft.gametest.framework;

import java.util.List;
import net.minecraft.server.MinecraftServer;

public record GameTestRunner(MinecraftServer server, List<GameTestInfo> tests) {
	public void run() {
		runBatch(tests.stream().filter(test -> !test.alone).toList());
		tests.stream().filter(test -> test.alone).forEach(test -> runBatch(List.of(test)));
		server.runTasks();
	}
	// Each tick runs the server's tasks, then each unfinished test.
	private void runBatch(List<GameTestInfo> batch) {
		batch.forEach(test -> test.start(server, this));
		while (batch.stream().anyMatch(test -> !test.isDone())) {
			server.runTasks();
			batch.stream().filter(test -> !test.isDone()).forEach(GameTestInfo::tick);
		}
	}
}
