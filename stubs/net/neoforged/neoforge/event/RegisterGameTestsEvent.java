// Stand-in for NeoForge's RegisterGameTestsEvent.
package net.neoforged.neoforge.event;

import java.util.List;
import java.util.function.Consumer;
import net.minecraft.gametest.framework.*;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;

public class RegisterGameTestsEvent extends Event {
	private List<GameTestInfo> tests;
	public RegisterGameTestsEvent(List<GameTestInfo> tests) { this.tests = tests; }
	public void registerTest(Identifier id, int maxTicks, boolean alone, Consumer<GameTestHelper> test) {
		tests.add(new GameTestInfo(id, maxTicks, alone, test));
	}
}