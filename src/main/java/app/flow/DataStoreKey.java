/*
 * Singleton key under which DataStoreNode elements are found in a coroutine context.
 */
package app.flow;

import coroutines.Key;

public final class DataStoreKey implements Key {
	public final static DataStoreKey INSTANCE = new DataStoreKey();
}
