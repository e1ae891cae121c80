package ek;

import io.reactivex.Observer;

/**
 * Renamed name of RxBinding's InitialValueObservable, under the app's Observable (zp.l_2, so the
 * short-named operators apply): each new observer gets the view's current value first, then its
 * changes.
 */
public abstract class c_2<T> extends zp.l_2<T> {

    /** The value the view holds now. */
    protected abstract T getInitialValue();

    /** Starts handing the view's changes to observer. */
    protected abstract void subscribeListener(Observer<? super T> observer);

    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        subscribeListener(observer);
        observer.onNext(getInitialValue());
    }
}
