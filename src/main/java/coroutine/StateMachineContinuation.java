/*
 * Continuation for StateMachine.resume that keeps an Object in L$0 and a Mutex in L$1 across a
 * suspension. On resumption, invokeSuspend stores the value in result, sets the sign bit of label
 * and calls resume again with itself.
 */
package coroutine;

import internal.ContinuationImpl;
import sync.Mutex;

public final class StateMachineContinuation extends ContinuationImpl {
    public Object L$0;
    public Mutex L$1;
    public Object result;
    public int label;
    public final StateMachine this$0;

    public StateMachineContinuation(StateMachine stateMachine, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resume(this);
    }
}
