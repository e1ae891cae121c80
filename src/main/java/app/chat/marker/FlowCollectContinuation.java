/*
 * Resumption frame for owner.emit's suspend state machine. When resumed, it keeps the incoming
 * value and marks the state, then re-enters emit with a null first argument and itself as the
 * continuation.
 */
package app.chat.marker;

import app.async.ResumeCallback;
import app.coroutine.ContinuationBase;

public final class FlowCollectContinuation extends ContinuationBase {
    public Object continuationValue;
    public int continuationState;
    public final androidx.compose.foundation.text.u_2 owner;

    public FlowCollectContinuation(androidx.compose.foundation.text.u_2 owner, ResumeCallback continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.continuationValue = obj;
        // The sign bit flags a resumed call for the suspend function's state machine.
        this.continuationState |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
