package io.reactivex.observers;

import io.reactivex.CompletableObserver;

/**
 * Renamed name of RxJava 2's DisposableObserver and DisposableCompletableObserver in one class; the
 * kind tells which the caller means (0 completable observer, 1 observer of items). onNext does
 * nothing unless a subclass overrides it.
 */
public abstract class a_2 extends DisposableObserver<Object> implements CompletableObserver, cq.b_2 {

    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onComplete() {
    }
}
