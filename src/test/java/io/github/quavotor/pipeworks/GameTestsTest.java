package io.github.quavotor.pipeworks;

import java.util.stream.Stream;

import net.minecraft.gametest.framework.GameTestServer;

import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

/** Starts the game-test server with the mods and reports each registered game test as a test of its own. */
class GameTestsTest {
	@TestFactory
	Stream<DynamicTest> gameTests() throws Exception {
		return GameTestServer.runAll().stream().map(test -> DynamicTest.dynamicTest(test.id().toString(), () -> {
			if (test.getError() != null) {
				throw test.getError();
			}
		}));
	}
}
