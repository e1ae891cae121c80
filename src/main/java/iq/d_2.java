package iq;

import io.reactivex.CompletableObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Renamed name of RxJava 2's callback observers (ConsumerSingleObserver, CallbackCompletableObserver):
 * a success value goes to the callback when it is a Consumer, completion runs it when it is an
 * Action or Runnable; an error goes to RxJavaPlugins.onError as the library does without an error
 * callback.
 */
public final class d_2 extends DisposableSingleObserver<Object> implements CompletableObserver, cq.b_2 {

    final Object callback;

    public d_2(Object callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object value) {
        try {
            if (callback instanceof io.reactivex.functions.Consumer) {
                ((io.reactivex.functions.Consumer<Object>) callback).accept(value);
            } else if (callback instanceof functional.Consumer) {
                ((functional.Consumer<Object>) callback).accept(value);
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void onComplete() {
        try {
            if (callback instanceof Action) {
                ((Action) callback).run();
            } else if (callback instanceof Runnable) {
                ((Runnable) callback).run();
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
    }
}
