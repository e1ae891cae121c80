package jq;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import functional.Function2;


/**
 * Renamed name of RxJava 2's Completable operators on a single, picked by kind: 5 flatMapCompletable
 * (the function maps the value to the completable to run).
 */
public final class b_2 extends zp.b_2 {

    final Completable completable;

    @SuppressWarnings("unchecked")
    public b_2(int kind, SingleSource<?> source, Function2<?, ?> function) {
        if (kind != 5) {
            throw new IllegalArgumentException("kind " + kind);
        }
        Function2<Object, Object> mapper = (Function2<Object, Object>) function;
        completable = Single.wrap((SingleSource<Object>) source)
                .flatMapCompletable(value -> (CompletableSource) mapper.apply(value));
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        completable.subscribe(observer);
    }
}
