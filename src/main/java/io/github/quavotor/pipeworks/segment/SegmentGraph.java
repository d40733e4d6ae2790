package io.github.quavotor.pipeworks.segment;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jspecify.annotations.Nullable;

/// The fluid nodes of one world, grouped into segments that each hold one fluid.
public final class SegmentGraph {
	public record Contents(@Nullable String fluid, long amount, long capacity, int nodes) {}

	private static final class Segment {
		final Set<Long> nodes = new HashSet<>();
		@Nullable String fluid;
		long amount, capacity;
	}

	private static final class Node {
		final long capacity;
		final int sides;
		Segment segment;

		Node(long c, int s, Segment g) { capacity = c; sides = s; segment = g; }
	}

	// direction order: down, up, north, south, west, east
	private static final int[] DX = {0, 0, 0, 0, -1, 1}, DY = {-1, 1, 0, 0, 0, 0}, DZ = {0, 0, -1, 1, 0, 0};
	private final Map<Long, Node> nodes = new HashMap<>();

	public static long pack(int x, int y, int z) {
		return (x & 0x3FFFFFFL) << 38 | (z & 0x3FFFFFFL) << 12 | y & 0xFFFL;
	}

	private static long step(long p, int d) {
		return pack((int) (p >> 38) + DX[d], (int) (p << 52 >> 52) + DY[d], (int) (p << 26 >> 38) + DZ[d]);
	}

	// the neighbour in direction d when both are open toward each other
	private @Nullable Node link(long p, Node n, int d) {
		Node o = nodes.get(step(p, d));
		return o != null && (n.sides >> d & 1) != 0 && (o.sides >> (d ^ 1) & 1) != 0 ? o : null;
	}

	private static long share(long amount, long part, long whole) {
		return whole == 0 ? 0 : amount * part / whole;
	}

	public void join(long pos, long capacity, int sides) {
		leave(pos);
		Segment s = new Segment();
		s.nodes.add(pos);
		s.capacity = capacity;
		Node n = new Node(capacity, sides, s);
		nodes.put(pos, n);
		for (int d = 0; d < 6; d++) {
			Node o = link(pos, n, d);
			if (o == null || o.segment == n.segment) continue;
			Segment a = n.segment, b = o.segment;
			if (a.nodes.size() < b.nodes.size()) { // the larger set survives so fewer nodes move
				a = b;
				b = n.segment;
			}
			// a named fluid always has some amount, so an empty side loses to any
			if (b.fluid == null || b.fluid.equals(a.fluid)) a.amount += b.amount;
			else if (b.amount > a.amount) {
				a.fluid = b.fluid;
				a.amount = b.amount;
			}
			a.capacity += b.capacity;
			for (long p : b.nodes) nodes.get(p).segment = a;
			a.nodes.addAll(b.nodes);
		}
	}

	/// Removes a node; it takes its share of the fluid and the rest splits among the parts left.
	public void leave(long pos) {
		Node n = nodes.remove(pos);
		if (n == null) return;
		Segment s = n.segment;
		s.nodes.remove(pos);
		long rest = s.amount - share(s.amount, n.capacity, s.capacity), left = s.capacity - n.capacity;
		Set<Long> seen = new HashSet<>();
		for (long start : s.nodes) {
			if (!seen.add(start)) continue;
			Segment part = new Segment();
			ArrayDeque<Long> queue = new ArrayDeque<>();
			queue.add(start);
			while (!queue.isEmpty()) {
				long p = queue.poll();
				Node m = nodes.get(p);
				m.segment = part;
				part.nodes.add(p);
				part.capacity += m.capacity;
				for (int d = 0; d < 6; d++) if (link(p, m, d) != null && seen.add(step(p, d))) queue.add(step(p, d));
			}
			part.amount = share(rest, part.capacity, left);
			part.fluid = part.amount > 0 ? s.fluid : null;
		}
	}

	public boolean contains(long pos) {
		return nodes.containsKey(pos);
	}

	public @Nullable Contents contents(long pos) {
		Node n = nodes.get(pos);
		if (n == null) return null;
		Segment s = n.segment;
		return new Contents(s.fluid, s.amount, s.capacity, s.nodes.size());
	}

	public long insert(long pos, String fluid, long amount) {
		Node n = nodes.get(pos);
		if (n == null || n.segment.fluid != null && !n.segment.fluid.equals(fluid)) return 0;
		Segment s = n.segment;
		long moved = Math.min(amount, s.capacity - s.amount);
		if (moved <= 0) return 0;
		s.fluid = fluid;
		s.amount += moved;
		return moved;
	}

	public long extract(long pos, String fluid, long amount) {
		Node n = nodes.get(pos);
		if (n == null || !fluid.equals(n.segment.fluid)) return 0;
		Segment s = n.segment;
		long moved = Math.min(amount, s.amount);
		s.amount -= moved;
		if (s.amount == 0) s.fluid = null;
		return moved;
	}

	/// Sets the segment's contents outright, to roll a transaction back.
	public void set(long pos, @Nullable String fluid, long amount) {
		Node n = nodes.get(pos);
		if (n == null) return;
		n.segment.fluid = amount == 0 ? null : fluid;
		n.segment.amount = amount;
	}
}
