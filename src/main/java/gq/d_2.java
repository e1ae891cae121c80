package gq;

import java.util.concurrent.Callable;

/**
 * Renamed name of RxJava 2's Functions value holders, picked by kind: 0 a Callable that returns the
 * value it was given (Functions.justCallable).
 */
public final class d_2 implements Callable<Object> {

    final Callable<Object> callable;

    public d_2(int kind, Object value) {
        if (kind != 0) {
            throw new IllegalArgumentException("kind " + kind);
        }
        callable = io.reactivex.internal.functions.Functions.justCallable(value);
    }

    @Override
    public Object call() throws Exception {
        return callable.call();
    }
}
