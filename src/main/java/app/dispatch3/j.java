package app.dispatch3;

import hg.p_2;

/** The task that records a caught exception as a non-fatal crash report. */
public final class j implements Runnable {
    public final p_2 core;
    public final Throwable throwable;

    public j(p_2 core, Throwable throwable) {
        this.core = core;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        core.crashlytics.recordException(throwable);
    }
}
