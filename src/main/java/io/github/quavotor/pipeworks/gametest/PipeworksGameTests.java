/*
 * Hooks the test content registers to the mod bus when the mod is constructed. When the game test
 * event fires, it registers each test class through one Registrar, which names every test under
 * the mod id.
 */
package io.github.quavotor.pipeworks.gametest;

import io.github.quavotor.pipeworks.Pipeworks;

import java.util.function.Consumer;

import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;

/** Registers the test content, and every game test class when the host asks for game tests. */
public final class PipeworksGameTests {
	private PipeworksGameTests() {}

	public static void register(IEventBus modBus) {
		TestCanister.register(modBus);
		TestFluid.register(modBus);
		TestPort.register(modBus);
		// Only the tests wait for the event; the test content above is registered in every run.
		modBus.addListener(RegisterGameTestsEvent.class, event -> {
			Registrar tests = new Registrar(event);
			ConfigTests.register(tests);
			GhostNodeTests.register(tests);
			FluidItemTests.register(tests);
			OutletTests.register(tests);
			PlaysAloneTests.register(tests);
			MachineTests.register(tests);
			CreativeTabTests.register(tests);
			RecipeTests.register(tests);
			GalleryTests.register(tests);
		});
	}

	public record Registrar(RegisterGameTestsEvent event) {
		public void test(String name, int maxTicks, Consumer<GameTestHelper> test) {
			// false lets the test run alongside others in the same batch.
			event.registerTest(Identifier.fromNamespaceAndPath(Pipeworks.MODID, name), maxTicks, false, test);
		}

		/** Runs with no other test at the same time. */
		public void testOnItsOwn(String name, int maxTicks, Consumer<GameTestHelper> test) {
			event.registerTest(Identifier.fromNamespaceAndPath(Pipeworks.MODID, name), maxTicks, true, test);
		}
	}
}
