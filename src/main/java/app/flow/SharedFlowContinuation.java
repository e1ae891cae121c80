/*
 * Resumption object for ViewModelProvider.collectShared: resuming records the result, ORs
 * Integer.MIN_VALUE into label and re-enters collectShared with this object, returning its value.
 * The collector and flow fields are set outside this class.
 */
package app.flow;

import ui.actions.ViewModelProvider;
import continuations.ContinuationImpl;
import coroutines.sync.Mutex;

public final class SharedFlowContinuation extends ContinuationImpl {
	public Mutex collector;

	public final ViewModelProvider owner;

	public ViewModelProvider flow;

	public int label;

	public Object result;

	public SharedFlowContinuation(final ViewModelProvider owner, final ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return owner.collectShared(this);
	}
}
