package jq;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.functions.Action;

import zp.b_2;

/**
 * Another name of RxJava 2's Completable sources (jq.f_2) for an action: kind 4 runs it on
 * subscription (fromAction).
 */
public final class ActionCompletable extends b_2 {

    final Completable completable;

    public ActionCompletable(int kind, Action action) {
        if (kind != 4) {
            throw new IllegalArgumentException("kind " + kind);
        }
        completable = Completable.fromAction(action);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        completable.subscribe(observer);
    }
}
