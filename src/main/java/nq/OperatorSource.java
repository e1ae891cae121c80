package nq;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleSource;

import functional.Function2;

import zp.EventStream;

/**
 * Renamed name of RxJava 2's Observable operators taking a function, picked by kind: 0 flatMapSingle
 * (each item is mapped to a single whose value is emitted).
 */
public final class OperatorSource extends EventStream {

    final Observable<Object> observable;

    @SuppressWarnings("unchecked")
    public OperatorSource(ObservableSource<?> source, Function2<?, ?> mapper, int kind) {
        if (kind != 0) {
            throw new IllegalArgumentException("kind " + kind);
        }
        Function2<Object, Object> function = (Function2<Object, Object>) mapper;
        observable = Observable.wrap((ObservableSource<Object>) source)
                .flatMapSingle(value -> (SingleSource<Object>) function.apply(value));
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        observable.subscribe(observer);
    }
}
