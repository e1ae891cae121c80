/*
 * Resumption object for DataStoreImpl.index: resuming saves the result, sets the sign bit of label
 * and calls index with itself. The data and index fields are not written in this class.
 */
package app.flow;

import continuations.ContinuationImpl;

public final class IndexContinuation extends ContinuationImpl {
	public DataStoreImpl data;

	public int index;

	public final DataStoreImpl owner;

	public int label;

	public Object result;

	public IndexContinuation(final DataStoreImpl owner, final ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return owner.index(this);
	}
}
