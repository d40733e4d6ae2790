/*
 * Checks how SegmentGraph merges, fills, drains and splits segments by building rows of nodes
 * along x with pack and reading back Contents. A sides value of 63 opens all six faces.
 */
package io.github.quavotor.pipeworks.segment;

import static io.github.quavotor.pipeworks.segment.SegmentGraph.pack;
import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.quavotor.pipeworks.segment.SegmentGraph.Contents;

import org.junit.jupiter.api.Test;

class SegmentGraphTest {
	private static final String WATER = "minecraft:water", LAVA = "minecraft:lava";

	/// 30 mB left and 40 mB right of a gap that a node then fills.
	private static SegmentGraph joined(String left, String right) {
		SegmentGraph graph = new SegmentGraph();
		// Nodes -1 and 0 form one segment of capacity 200, while node 2 stays alone until node 1
		// bridges them, giving capacity 400 over 4 nodes.
		for (int x : new int[] {-1, 0, 2}) graph.join(pack(x, 0, 0), 100, 63);
		graph.insert(pack(0, 0, 0), left, 30);
		graph.insert(pack(2, 0, 0), right, 40);
		graph.join(pack(1, 0, 0), 100, 63);
		return graph;
	}

	@Test
	void joiningMergesAndTheLargerAmountKeepsItsFluid() {
		assertEquals(new Contents(WATER, 70, 400, 4), joined(WATER, WATER).contents(pack(0, 0, 0)));
		// Here 30 meets 40 of another fluid, so the larger amount keeps its fluid and the 30 is
		// dropped.
		assertEquals(new Contents(LAVA, 40, 400, 4), joined(WATER, LAVA).contents(pack(2, 0, 0)));
	}

	@Test
	void onlyTheSegmentsFluidMovesAndOnlyUpToRoom() {
		SegmentGraph graph = new SegmentGraph();
		graph.join(pack(0, 0, 0), 100, 63);
		graph.insert(pack(0, 0, 0), WATER, 10);
		assertEquals(0, graph.insert(pack(0, 0, 0), LAVA, 10) + graph.extract(pack(0, 0, 0), LAVA, 10));
		assertEquals(90, graph.insert(pack(0, 0, 0), WATER, 500));
		assertEquals(100, graph.extract(pack(0, 0, 0), WATER, 500));
		assertEquals(new Contents(null, 0, 100, 1), graph.contents(pack(0, 0, 0)));
	}

	@Test
	void leavingTakesTheNodesShareAndSplitsTheRest() {
		SegmentGraph graph = new SegmentGraph();
		for (int x = 0; x < 3; x++) graph.join(pack(x, 0, 0), 100, 63);
		graph.insert(pack(1, 0, 0), WATER, 50);
		graph.leave(pack(1, 0, 0));
		// Node 1 takes 50 × 100 / 300 = 16, and the 34 left splits by capacity into 34 × 100 / 200
		// = 17 for each side.
		assertEquals(new Contents(WATER, 17, 100, 1), graph.contents(pack(0, 0, 0)));
		assertEquals(new Contents(WATER, 17, 100, 1), graph.contents(pack(2, 0, 0)));
	}

	@Test
	void aClosedSideDoesNotConnect() {
		SegmentGraph graph = new SegmentGraph();
		graph.join(pack(0, 0, 0), 100, 63 & ~(1 << 5)); // shut east
		graph.join(pack(1, 0, 0), 100, 63);
		graph.join(pack(0, 1, 0), 100, 63 & ~1); // shut down
		graph.join(pack(0, 0, -1), 100, 63);
		// (1,0,0) meets the origin's shut east side and (0,1,0) its own shut down side, so only
		// (0,0,-1) links.
		assertEquals(2, graph.contents(pack(0, 0, 0)).nodes());
	}
}
