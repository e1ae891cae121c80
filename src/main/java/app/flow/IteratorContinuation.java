/*
 * Resumption object for SnackbarUtils.emitAll. After it saves the result and sets the label's sign
 * bit, it re-enters emitAll with two null arguments and itself. Its iterator and serializable
 * fields are public slots that are filled outside this class.
 */
package app.flow;

import java.io.Serializable;
import java.util.Iterator;

import app.di4.SnackbarUtils;
import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class IteratorContinuation extends ContinuationImpl {
	public Iterator iterator;

	public int label;

	public Object result;

	public Serializable serializable;

	public IteratorContinuation(final Continuation continuation) {
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return SnackbarUtils.emitAll(null, null, this);
	}
}
