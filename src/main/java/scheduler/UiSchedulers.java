/*
 * Static access to RxAndroid's main-thread scheduler; the private constructor blocks
 * instantiation.
 */
package scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class UiSchedulers {
    private UiSchedulers() {
    }

    /** The main thread's scheduler. */
    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }
}
