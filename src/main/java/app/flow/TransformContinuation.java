/*
 * Resumption object for SharedFlowImpl.emit, which it re-enters with a null first argument and
 * itself.
 */
package app.flow;

import continuations.ContinuationImpl;
import coroutines.sync.MutexImpl;

public final class TransformContinuation extends ContinuationImpl {
	public MutexImpl collector;

	public Object value;

	public final SharedFlowImpl owner;

	public int label;

	public Object result;

	public TransformContinuation(final SharedFlowImpl owner, final ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// The sign bit is set and the step is kept, so 3 becomes -2147483645.
		label |= Integer.MIN_VALUE;
		return owner.emit(null, this);
	}
}
