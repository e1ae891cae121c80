package app.internal;

import app.disposables.Disposable;

/**
 * Renamed name of RxJava 2's EmptyDisposable: a handle that is already disposed.
 */
public enum NoOpDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
