/*
 * Resumption object for the static DataStoreImpl.remove: on resume it stores the result, sets the
 * label's sign bit and calls remove with the owner, false and itself.
 */
package app.flow;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class RemoveContinuation extends ContinuationImpl {
	public boolean changed;

	public DataStoreImpl data;

	public final DataStoreImpl owner;

	public int label;

	public Object result;

	public TagState state;

	public RemoveContinuation(final DataStoreImpl owner, final Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return DataStoreImpl.remove(owner, false, this);
	}
}
