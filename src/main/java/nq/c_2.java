package nq;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;

import zp.t_2;

/**
 * Renamed name of RxJava 2's Single operators taking an action, picked by kind: 4 doFinally (the
 * action runs once the single ends, is disposed or fails). q is the action.
 */
public final class c_2<T> extends t_2<T> {

    public final Object q;
    final Single<T> single;

    public c_2(int kind, SingleSource<T> source, Action action) {
        if (kind != 4) {
            throw new IllegalArgumentException("kind " + kind);
        }
        this.q = action;
        single = Single.wrap(source).doFinally(action);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        single.subscribe(observer);
    }
}
