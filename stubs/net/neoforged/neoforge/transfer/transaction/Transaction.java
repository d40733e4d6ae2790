// Stand-in for NeoForge's Transaction.
package net.neoforged.neoforge.transfer.transaction;

import java.util.*;

/**
 * Roots only: no nesting or already-open check, unlike NeoForge.
 */
public final class Transaction implements TransactionContext, AutoCloseable {
	final List<SnapshotJournal<?>> journals = new ArrayList<>();
	private boolean closed;
	public static Transaction openRoot() { return new Transaction(); }
	public void commit() { end(true); }
	public void close() { end(false); }
	private void end(boolean commit) {
		if (!closed) {
			closed = true;
			journals.reversed().forEach(journal -> journal.end(this, commit));
		}
	}
}
