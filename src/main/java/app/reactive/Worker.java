package app.reactive;

import java.util.concurrent.TimeUnit;

import app.disposables.Disposable;

/**
 * Renamed name of RxJava 2's Scheduler.Worker, whose schedule gives this project's Disposable.
 */
public abstract class Worker extends io.reactivex.Scheduler.Worker implements Disposable {

    @Override
    public abstract Disposable schedule(Runnable runnable, long delay, TimeUnit unit);
}
