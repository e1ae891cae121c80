package disposable;

import io.reactivex.disposables.Disposable;

/** Disposes a subscription unless it is already disposed. */
public final class DisposableUtils {
    private DisposableUtils() {
    }

    public static void dispose(Disposable disposable) {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
