/*
 * Builds one RxJava Completable in the constructor from a kind code and a source object, then
 * hands each subscriber to it; an unknown kind fails at construction with
 * IllegalArgumentException.
 */
package jq;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Action;

import zp.b_2;

/**
 * Renamed name of RxJava 2's Completable sources, picked by kind: 0 error (a Throwable),
 * 1 fromAction, 4 fromRunnable, 6 another completable source (a subject) seen through hide().
 */
public final class f_2 extends b_2 {

    final Completable completable;

    public f_2(int kind, Object source) {
        switch (kind) {
            case 0:
                completable = Completable.error((Throwable) source);
                break;
            case 1:
                // Kind 1 prefers an Action and falls back to a Runnable; a source of any other
                // type throws ClassCastException here, not at subscription.
                completable = source instanceof Action
                        ? Completable.fromAction((Action) source)
                        : Completable.fromRunnable((Runnable) source);
                break;
            case 4:
                completable = source instanceof Runnable
                        ? Completable.fromRunnable((Runnable) source)
                        : Completable.fromAction((Action) source);
                break;
            case 6:
                // hide() keeps subscribers from seeing or casting back to the subject behind it.
                completable = Completable.wrap((CompletableSource) source).hide();
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        // Each subscription subscribes the stored completable again, so an action or runnable runs
        // once per subscriber.
        completable.subscribe(observer);
    }
}
