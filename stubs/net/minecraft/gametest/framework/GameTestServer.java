// Stand-in for the game's game-test server.
package net.minecraft.gametest.framework;

import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;

/**
 * Runs every registered test straight through on the calling thread and prints one result line
 * each, unlike the game's ticking test server.
 */
public class GameTestServer extends MinecraftServer {
	public static void main(String[] args) throws Exception {
		List<GameTestInfo> tests = runAll();
		tests.forEach(test -> System.out.println(test.id() + (test.getError() == null ? " passed" : " FAILED: " + test.getError())));
		long failed = tests.stream().filter(test -> test.getError() != null).count();
		System.out.println((tests.size() - failed) + " passed, " + failed + " failed");
	}
	public static List<GameTestInfo> runAll() throws Exception {
		ModLoader.load();
		List<GameTestInfo> tests = new ArrayList<>();
		ModLoader.postEvent(new RegisterGameTestsEvent(tests));
		new GameTestRunner(new GameTestServer(), tests).run();
		return tests;
	}
}
