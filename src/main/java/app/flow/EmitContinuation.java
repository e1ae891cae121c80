/*
 * Resumption object for ViewModelProvider.emitValue: resuming stores the result, sets the label's
 * sign bit and calls emitValue again with this object, returning whatever it returns.
 */
package app.flow;

import ui.actions.ViewModelProvider;
import continuations.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
	public final ViewModelProvider owner;

	public ViewModelProvider flow;

	public int label;

	public Object result;

	public EmitContinuation(final ViewModelProvider owner, final ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return owner.emitValue(this);
	}
}
