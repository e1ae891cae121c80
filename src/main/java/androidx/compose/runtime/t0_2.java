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

    public t0_2 B(BackoffPolicy backoffPolicy) {
        builder.setBackoffCriteria(backoffPolicy, WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS);
        return this;
    }

    public OneTimeWorkRequest h() {
        return builder.build();
    }
}
