package app.reactive;

import java.util.concurrent.TimeUnit;

import app.disposables.Disposable;

/**
 * Renamed name of RxJava 2's Scheduler: schedule is scheduleDirect with a delay, and createWorker
 * gives this package's Worker.
 */
public abstract class Scheduler extends io.reactivex.Scheduler {

    @Override
    public abstract Worker createWorker();

    public abstract Disposable schedule(Runnable runnable, long delay, TimeUnit unit);

    @Override
    public io.reactivex.disposables.Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit unit) {
        return schedule(runnable, delay, unit);
    }
}
