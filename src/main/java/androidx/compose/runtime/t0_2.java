package androidx.compose.runtime;

import androidx.work.BackoffPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import java.util.concurrent.TimeUnit;

/**
 * WorkManager's one-time work request builder under its renamed name: y is the builder's tag set,
 * x its WorkSpec, B sets the backoff policy, h builds the request.
 */
public final class t0_2 {
    private final OneTimeWorkRequest.Builder builder;
    public final Object y;
    public final Object x;

    public t0_2(Class<? extends ListenableWorker> workerClass) {
        builder = new OneTimeWorkRequest.Builder(workerClass);
        y = builder.getTags$work_runtime_release();
        x = builder.getWorkSpec$work_runtime_release();
    }

    /** The bucket's other use: a holder of an owner (y) and a flag (x); it builds no work request. */
    public t0_2(Object owner, boolean flag) {
        builder = null;
        y = owner;
        x = flag;
    }

    /** The refresh debouncer's pending flag: a delayed refresh is posted on x. */
    public boolean d;

    /**
     * The bucket's third use: the pager list's refresh debouncer. x is a main-thread Handler, y
     * the Runnable that reloads the pagers fragment's conversations.
     */
    public t0_2(app.pager.ui.PagersFragment fragment) {
        builder = null;
        x = new android.os.Handler(android.os.Looper.getMainLooper());
        y = (Runnable) () -> {
            d = false;
            fragment.getViewModel().fetchPosts();
        };
    }

    /** Drops a pending refresh. */
    public void cancel() {
        d = false;
        ((android.os.Handler) x).removeCallbacks((Runnable) y);
    }

    public t0_2 B(BackoffPolicy backoffPolicy) {
        builder.setBackoffCriteria(backoffPolicy, WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS);
        return this;
    }

    public OneTimeWorkRequest h() {
        return builder.build();
    }
}
