/*
 * Wraps a delegate continuation so that a result is accepted only once and is either stored or
 * forwarded, depending on the state in the volatile result field. The field starts at the state
 * passed to the constructor. resumeWith moves it by compare-and-set, and a second resume throws.
 * Context and caller-frame lookups go to the delegate.
 */
package coroutines;

import intrinsics.CoroutineState;
import frames.CoroutineStackFrame;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeContinuation<T> implements Continuation<T>, CoroutineStackFrame {
    /**
     * The updater needs result to be a volatile Object field with exactly that name, or newUpdater
     * fails when the class loads.
     */
    public static final AtomicReferenceFieldUpdater RESULT = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
    public final Continuation<T> delegate;
    private volatile Object result;

    public SafeContinuation(Continuation<T> delegate, CoroutineState result) {
        this.delegate = delegate;
        this.result = result;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        // Returns the delegate as the caller frame only when it is also a frame, otherwise null.
        Continuation<T> continuation = this.delegate;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        CoroutineState coroutineState;
        CoroutineState coroutineState2;
        while (true) {
            Object obj = this.result;
            coroutineState = CoroutineState.UNDECIDED;
            // UNDECIDED: store the value itself in place of the marker and return without calling
            // the delegate. If the swap fails because another thread changed the field, the
            // do-while exits and the outer loop reads the field again.
            if (obj == coroutineState) {
                do {
                    if (RESULT.compareAndSet(this, coroutineState, result)) {
                        return;
                    }
                } while (RESULT.get(this) == coroutineState);
            } else {
                coroutineState2 = CoroutineState.COROUTINE_SUSPENDED;
                // Any state other than UNDECIDED or COROUTINE_SUSPENDED, such as RESUMED or a
                // stored value, means a result was already taken, so the loop ends at the throw.
                if (obj != coroutineState2) {
                    break;
                }
                do {
                    // Moving to RESUMED before calling the delegate makes the delegate run at most
                    // once, even when two resumes race.
                    if (RESULT.compareAndSet(this, coroutineState2, CoroutineState.RESUMED)) {
                        this.delegate.resumeWith(result);
                        return;
                    }
                } while (RESULT.get(this) == coroutineState2);
            }
        }
        throw new IllegalStateException("Already resumed");
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + this.delegate;
    }
}
