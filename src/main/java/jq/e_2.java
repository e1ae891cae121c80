package jq;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

import zp.b_2;

/**
 * Renamed name of RxJava 2's empty Completable: a completes at once (Completable.complete()).
 */
public final class e_2 extends b_2 {

    public static final e_2 a = new e_2();

    private e_2() {
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        Completable.complete().subscribe(observer);
    }
}
