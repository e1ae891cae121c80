package nq;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import functional.Function2;

import zp.l_2;

/**
 * Renamed name of RxJava 2's Observable operators taking a function, picked by kind: 1 map.
 */
public final class u_2<T, R> extends l_2<R> {

    final Observable<R> observable;

    @SuppressWarnings("unchecked")
    public u_2(ObservableSource<T> source, Function2<? super T, ? extends R> function, int kind) {
        if (kind != 1) {
            throw new IllegalArgumentException("kind " + kind);
        }
        observable = Observable.wrap(source).map(function::apply);
    }

    @Override
    protected void subscribeActual(Observer<? super R> observer) {
        observable.subscribe(observer);
    }
}
