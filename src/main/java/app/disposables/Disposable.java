package app.disposables;

/**
 * Renamed name of RxJava 2's Disposable. Handles that keep no state of their own report that they
 * are not disposed.
 */
public interface Disposable extends io.reactivex.disposables.Disposable {

    @Override
    default boolean isDisposed() {
        return false;
    }
}
