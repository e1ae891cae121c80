/*
 * Worker component that, on construction, builds its clock object, ties it back to this runner,
 * gives it a scheduled task and stamps its start and last times with the current elapsed realtime.
 * shouldSkip always returns false, and ensureHandler lazily creates one main-looper handler from
 * the worker thread.
 */
package app.analytics3;

import android.os.Looper;
import android.os.SystemClock;

import app.support.NotificationHelper;
import app.support.TaggedHolder;

import presenters.ArchivedAdviceDetailsPresenter;

public final class DelayedTaskRunner extends WorkerComponent {
    public final TaggedHolder listener;
    public final ArchivedAdviceDetailsPresenter clock;
    public boolean active = true;
    public final NotificationHelper runnable = new NotificationHelper(this);
    public com.google.android.gms.internal.measurement.p0_2 handler;

    public DelayedTaskRunner(ServiceFactory serviceFactory) {
        super(serviceFactory);
        this.clock = new ArchivedAdviceDetailsPresenter();
        this.clock.owner = this;
        this.clock.task = new ScheduledTask(this.clock, (ServiceFactory) this.services, 1);
        ((ServiceFactory) this.services).timeSource.getClass();
        clock.lastTime = this.clock.startTime = SystemClock.elapsedRealtime();
        this.listener = new TaggedHolder(this);
    }

    @Override
    public final boolean shouldSkip() {
        return false;
    }

    public final void ensureHandler() {
        checkOnWorkerThread();
        if (this.handler == null) {
            this.handler = new com.google.android.gms.internal.measurement.p0_2(Looper.getMainLooper(), 0);
        }
    }
}
