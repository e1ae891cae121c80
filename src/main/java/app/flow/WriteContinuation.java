/*
 * Resumption object for the static DataStoreImpl.write: it stores the resumed result, gives label
 * its sign bit and calls write with the owner and itself.
 */
package app.flow;

import continuations.ContinuationImpl;
import coroutines.sync.MutexImpl;

public final class WriteContinuation extends ContinuationImpl {
	public MutexImpl collector;

	public DataStoreImpl data;

	public final DataStoreImpl owner;

	public int label;

	public Object result;

	public WriteContinuation(final DataStoreImpl owner, final ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return DataStoreImpl.write(owner, this);
	}
}
