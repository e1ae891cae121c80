package oq;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import functional.Function2;

import zp.t_2;

/**
 * Renamed name of RxJava 2's Single operators taking a function, picked by kind:
 * 0 flatMap (the function returns a SingleSource), 1 map, 2 onErrorReturn (the function gets the
 * error and returns the value to emit instead).
 */
public final class e_2<T, R> extends t_2<R> {

    final Single<R> single;

    @SuppressWarnings("unchecked")
    public e_2(SingleSource<? extends T> source, Function2<? super T, ? extends R> function, int kind) {
        Single<T> upstream = Single.wrap((SingleSource<T>) source);
        switch (kind) {
            case 0:
                single = upstream.flatMap(value -> (SingleSource<R>) function.apply(value));
                break;
            case 1:
                single = upstream.map(value -> function.apply(value));
                break;
            case 2:
                single = ((Single<R>) (Single<?>) upstream).onErrorReturn(
                        error -> ((Function2<Object, R>) (Function2<?, ?>) function).apply(error));
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    @Override
    protected void subscribeActual(SingleObserver<? super R> observer) {
        single.subscribe(observer);
    }
}
