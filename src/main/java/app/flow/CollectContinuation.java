/*
 * Resumption object for SharedFlowImpl.collect: it records the resumed result and re-enters
 * collect with itself as the continuation.
 */
package app.flow;

import continuations.ContinuationImpl;
import coroutines.sync.MutexImpl;

public final class CollectContinuation extends ContinuationImpl {
	public final SharedFlowImpl owner;

	public MutexImpl collector;

	public int label;

	public Object result;

	public boolean shared;

	public CollectContinuation(final SharedFlowImpl owner, final ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// Sets the sign bit and keeps the low bits, so a label of 2 becomes -2147483646.
		label |= Integer.MIN_VALUE;
		return owner.collect(null, this);
	}
}
