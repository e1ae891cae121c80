/*
 * Hands a done future's outcome to a Guava FutureCallback when run; callbacks of any other type
 * get nothing. Futures.getDone reads the value without waiting, so run must be called only after
 * the future has completed.
 */
package futures;

import java.util.concurrent.Future;

/** Runs when a future is done and hands its value or failure to a callback. */
public class CallbackRunnable implements Runnable {
    public final int kind;
    public final Future<?> future;
    public final Object callback;

    public CallbackRunnable(int kind, Future<?> future, Object callback) {
        this.kind = kind;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!(this.callback instanceof com.google.common.util.concurrent.FutureCallback)) {
            return;
        }
        com.google.common.util.concurrent.FutureCallback<Object> cb = (com.google.common.util.concurrent.FutureCallback<Object>) this.callback;
        Object value;
        try {
            value = com.google.common.util.concurrent.Futures.getDone(this.future);
        } catch (java.util.concurrent.ExecutionException e) {
            // Unwraps the exception so the callback sees the task's own failure.
            cb.onFailure(e.getCause());
            return;
        } catch (RuntimeException | Error e) {
            cb.onFailure(e);
            return;
        }
        cb.onSuccess(value);
    }
}
