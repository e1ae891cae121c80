package nq;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import oq.a_2;

import zp.t_2;
import zp.w_2;

/**
 * Renamed name of RxJava 2's Single sources, picked by kind: 1 create (the w_2 gets an emitter for
 * each subscriber), 4 fromCallable.
 */
public final class e0_2<T> extends t_2<T> {

    final Single<T> single;

    public e0_2(int kind, Callable<? extends T> callable) {
        if (kind != 4) {
            throw new IllegalArgumentException("kind " + kind);
        }
        single = Single.fromCallable(callable);
    }

    public e0_2(int kind, w_2 source) {
        if (kind != 1) {
            throw new IllegalArgumentException("kind " + kind);
        }
        single = Single.create(emitter -> source.g(new a_2(emitter)));
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        single.subscribe(observer);
    }
}
