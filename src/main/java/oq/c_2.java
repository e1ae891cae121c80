package oq;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import functional.Consumer;

import zp.t_2;

/**
 * Renamed name of RxJava 2's Single side-effect operators, picked by kind: 0 doOnError (the consumer
 * gets the error), 1 doOnSuccess (the consumer gets the value).
 */
public final class c_2<T, U> extends t_2<T> {

    final Single<T> single;

    @SuppressWarnings("unchecked")
    public c_2(SingleSource<T> source, Consumer<? super U> consumer, int kind) {
        Single<T> upstream = Single.wrap(source);
        Consumer<Object> callback = (Consumer<Object>) (Consumer<?>) consumer;
        switch (kind) {
            case 0:
                single = upstream.doOnError(callback::accept);
                break;
            case 1:
                single = upstream.doOnSuccess(callback::accept);
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        single.subscribe(observer);
    }
}
