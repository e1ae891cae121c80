/*
 * Resumption object for the static DataStoreImpl.read, which it re-enters with the owner, a null
 * second argument and itself.
 */
package app.flow;

import continuations.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
	public kotlinx.coroutines.o_2 job;

	public DataStoreImpl data;

	public final DataStoreImpl owner;

	public int label;

	public Object result;

	public Object value;

	public ReadContinuation(final DataStoreImpl owner, final ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object value) {
		// The resumed value goes to value, not result; result is never written in this class.
		this.value = value;
		label |= Integer.MIN_VALUE;
		return DataStoreImpl.read(owner, null, this);
	}
}
