/*
 * Holds the resumed value and label for a suspended Resumer.execute call. invokeSuspend records
 * the value, sets label's sign bit and re-enters execute with two null arguments and this object.
 */
package coroutine;

import internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public final Resumer this$0;
    public Object result;
    public int label;

    public ResumeContinuation(Resumer resumer, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = resumer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, null, this);
    }
}
