package jq;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import zp.t_2;

/**
 * Renamed name of RxJava 2's CompletableToSingle: once the completable completes, emits what the
 * supplier gives, or the fixed value when there is no supplier.
 */
public final class n_2<T> extends t_2<T> {

    final Single<T> single;

    public n_2(CompletableSource source, Callable<? extends T> supplier, T value) {
        Completable completable = Completable.wrap(source);
        single = supplier != null ? completable.toSingle(supplier) : completable.toSingleDefault(value);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        single.subscribe(observer);
    }
}
