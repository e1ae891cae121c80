/*
 * Saves state for a suspended Processor.process call: L$0 keeps a Processor across the pause, and
 * result receives the resumed value. invokeSuspend sets the sign bit of label, then calls process
 * again with this object.
 */
package coroutine;

import internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public Processor L$0;
    public Object result;
    public int label;
    public final Processor this$0;

    public ProcessContinuation(Processor processor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.process(this);
    }
}
