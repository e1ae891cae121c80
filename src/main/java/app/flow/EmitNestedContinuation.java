/*
 * Resumption object for EditForumViewModel.emit: on resume it keeps the result, sets the label's
 * sign bit and re-enters emit with a null first argument and itself.
 */
package app.flow;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class EmitNestedContinuation extends ContinuationImpl {
	public final EditForumViewModel owner;

	public int label;

	public Object result;

	public EmitNestedContinuation(final EditForumViewModel owner, final Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return owner.emit(null, this);
	}
}
