/*
 * Resumption frame for CardsFragment.collectViewState. On resume it keeps the incoming result,
 * marks label, and re-enters collectViewState with itself. That lets the suspend function continue
 * from its saved state.
 */
package app.ui.visibility;

import app.coroutine.ContinuationBase;
import app.state.StateValue;

public final class ViewStateContinuation extends ContinuationBase {
    public StateValue continuationResult;
    public Object suspendResult;
    public int label;
    public final CardsFragment owner;

    public ViewStateContinuation(CardsFragment owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.suspendResult = result;
        // The sign bit flags a resumed call for the suspend function's state machine.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectViewState(this);
    }
}
