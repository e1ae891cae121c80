/*
 * Hands every call to one CompositeDisposable, so a matches add and d matches clear. Being both a
 * Disposable and a DisposableContainer, it can collect subscriptions from any caller and end them
 * all at once.
 */
package cq;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

/**
 * Renamed name of RxJava 2's CompositeDisposable: hands each call on to a real CompositeDisposable
 * (a add, d clear).
 */
public class a_2 implements b_2, DisposableContainer {

    /**
     * Once disposed, RxJava's CompositeDisposable disposes anything added later and add returns
     * false; clear keeps it usable.
     */
    final CompositeDisposable composite = new CompositeDisposable();

    /** add */
    public final boolean a(Disposable disposable) {
        return composite.add(disposable);
    }

    /** clear */
    public final void d() {
        composite.clear();
    }

    @Override
    public final boolean add(Disposable disposable) {
        return composite.add(disposable);
    }

    @Override
    public final boolean remove(Disposable disposable) {
        return composite.remove(disposable);
    }

    /**
     * delete drops the disposable without disposing it, unlike remove.
     */
    @Override
    public final boolean delete(Disposable disposable) {
        return composite.delete(disposable);
    }

    public final void clear() {
        composite.clear();
    }

    public final int size() {
        return composite.size();
    }

    @Override
    public final void dispose() {
        composite.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return composite.isDisposed();
    }
}
