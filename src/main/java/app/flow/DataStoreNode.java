/*
 * Coroutine context element that ties a DataStoreImpl to a chain of parent nodes. Key lookup, key
 * removal and combining of contexts are handed to DatabaseHelper, and the node itself is found
 * under DataStoreKey.INSTANCE. Checking a store against the chain compares by identity, not
 * equals.
 */
package app.flow;

import app.tasks2.DatabaseHelper;
import coroutines.CoroutineContext;
import coroutines.Element;
import coroutines.Key;
import functions.Function2;

public final class DataStoreNode implements Element {
	/**
	 * Null at the outermost node, which ends the walk in updateChild.
	 */
	public final DataStoreNode parent;
	public final DataStoreImpl data;

	public DataStoreNode(final DataStoreNode parent, final DataStoreImpl data) {
		this.parent = parent;
		this.data = data;
	}

	@Override
	public final Element get(final Key key) {
		return DatabaseHelper.getElement(this, key);
	}

	@Override
	public final Object fold(final Object initial, final Function2 operation) {
		// A single element folds in one step, so operation receives the initial value and this
		// node.
		return operation.invoke(initial, this);
	}

	@Override
	public final CoroutineContext minusKey(final Key key) {
		return DatabaseHelper.minusKeyElement(this, key);
	}

	@Override
	public final CoroutineContext plus(final CoroutineContext context) {
		return DatabaseHelper.plusContext(this, context);
	}

	@Override
	public final Key getKey() {
		return DataStoreKey.INSTANCE;
	}

	// walks up the chain of enclosing updates and rejects a nested update of the same store
	public final void updateChild(final DataStoreImpl newData) {
		if (data == newData) {
			throw new IllegalStateException("Calling updateData inside updateData on the same DataStore instance is not supported\n" + "since updates made in the parent updateData call will not be visible to the nested\n" + "updateData call. See https://issuetracker.google.com/issues/241760537 for details.");
		}
		final DataStoreNode parent = this.parent;
		if (parent != null) {
			parent.updateChild(newData);
		}
	}
}
