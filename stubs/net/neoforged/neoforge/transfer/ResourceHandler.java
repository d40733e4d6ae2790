// Stand-in for NeoForge's ResourceHandler.
package net.neoforged.neoforge.transfer;

import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/**
 * Lacks NeoForge's size, capacity and validity queries.
 */
public interface ResourceHandler<T> {
	T getResource(int index);
	long getAmountAsLong(int index);
	int insert(T resource, int amount, TransactionContext transaction);
	int extract(T resource, int amount, TransactionContext transaction);
}
