/*
 * Resumption object for the static DataStoreImpl.update: it saves the resumed result, sets the
 * label's sign bit and calls update with the owner and itself, returning the outcome.
 */
package app.flow;

import continuations.ContinuationImpl;
import coroutines.sync.MutexImpl;

public final class UpdateContinuation extends ContinuationImpl {
	public MutexImpl collector;

	public DataStoreImpl data;

	public final DataStoreImpl owner;

	public int label;

	public Object result;

	public UpdateContinuation(final DataStoreImpl owner, final ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return DataStoreImpl.update(owner, this);
	}
}
