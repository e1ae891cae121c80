/*
 * The Observable is composed once, in a constructor, and subscribeActual hands each observer to
 * it, so each subscription subscribes the wrapped source again. The first constructor accepts only
 * kind 0 and the second only kinds 2 and 4. Any other kind throws IllegalArgumentException.
 */
package mq;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import functional.Function2;

import zp.l_2;

/**
 * Renamed name of RxJava 2's operators that end in an Observable, picked by kind: 0 a completable
 * andThen an observable, 2 Single.flatMapObservable, 4 Single.flattenAsObservable (the function
 * gives an Iterable).
 */
public final class a_2<T> extends l_2<T> {

    final Observable<T> observable;

    @SuppressWarnings("unchecked")
    public a_2(int kind, CompletableSource source, ObservableSource<T> next) {
        if (kind != 0) {
            throw new IllegalArgumentException("kind " + kind);
        }
        // andThen subscribes next only after source completes, and an error from source ends the
        // stream without subscribing next.
        observable = Completable.wrap(source).andThen(next);
    }

    @SuppressWarnings("unchecked")
    public a_2(int kind, SingleSource<?> source, Function2<?, ?> function) {
        // These casts are unchecked, so a mapper result of the wrong type fails with
        // ClassCastException only when the lambda runs on the Single's success.
        Function2<Object, Object> mapper = (Function2<Object, Object>) function;
        Single<Object> single = Single.wrap((SingleSource<Object>) source);
        switch (kind) {
            case 2:
                observable = single.flatMapObservable(value -> (ObservableSource<T>) mapper.apply(value));
                break;
            case 4:
                // Each element of the returned Iterable is emitted in order, then the Observable
                // completes.
                observable = single.flattenAsObservable(value -> (Iterable<T>) mapper.apply(value));
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        observable.subscribe(observer);
    }
}
