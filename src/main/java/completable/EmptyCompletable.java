/*
 * A shared Completable that completes each subscriber immediately, doing no work.
 */
package completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.internal.disposables.EmptyDisposable;

/** A Completable that completes at once on subscription. */
public final class EmptyCompletable extends Completable {
    public static final EmptyCompletable INSTANCE = new EmptyCompletable();

    private EmptyCompletable() {
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        // Calls onSubscribe with an empty disposable, then onComplete, as the observer contract
        // requires.
        EmptyDisposable.complete(observer);
    }
}
