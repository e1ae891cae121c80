/*
 * Scheduler that runs work on one Android Handler's thread. createWorker hands out HandlerWorker
 * instances sharing that handler, and schedule posts a single HandlerRunnable as a delayed
 * message.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import app.disposables.Disposable;
import app.reactive.Scheduler;
import app.reactive.Worker;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Worker createWorker() {
        return new HandlerWorker(this.handler);
    }

    @Override
    public final Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
        if (unit != null) {
            Handler handler = this.handler;
            HandlerRunnable handlerRunnable = new HandlerRunnable(handler, runnable);
            // The message carries handlerRunnable as its callback, so the handler runs it on
            // delivery. toMillis truncates, so a delay of 1500 microseconds becomes 1 ms.
            handler.sendMessageDelayed(Message.obtain(handler, handlerRunnable), unit.toMillis(delay));
            // The same object serves as the Disposable that removes the pending post.
            return handlerRunnable;
        }
        throw new NullPointerException("unit == null");
    }
}
