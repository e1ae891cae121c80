package io.reactivex.observers;

/**
 * Renamed name of RxJava 2's DisposableSingleObserver.
 */
public abstract class b_2<T> extends DisposableSingleObserver<T> implements cq.b_2 {
}
