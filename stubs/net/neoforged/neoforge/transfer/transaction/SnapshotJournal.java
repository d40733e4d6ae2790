// Stand-in for NeoForge's SnapshotJournal.
package net.neoforged.neoforge.transfer.transaction;

import java.util.*;

/**
 * Keeps one snapshot per transaction; lacks NeoForge's root-commit hook.
 */
public abstract class SnapshotJournal<T> {
	private Map<Transaction, T> snapshots = new IdentityHashMap<>();
	protected abstract T createSnapshot();
	protected abstract void revertToSnapshot(T snapshot);
	public void updateSnapshots(TransactionContext transaction) {
		Transaction root = (Transaction) transaction;
		if (!snapshots.containsKey(root)) {
			snapshots.put(root, createSnapshot());
			root.journals.add(this);
		}
	}
	void end(Transaction transaction, boolean commit) {
		T snapshot = snapshots.remove(transaction);
		if (!commit) { revertToSnapshot(snapshot); }
	}
}
