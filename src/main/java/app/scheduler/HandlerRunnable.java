/*
 * Wraps a task posted to an Android Handler so the post can be cancelled through Disposable and
 * any failure is reported rather than thrown.
 */
package app.scheduler;

import android.os.Handler;

import app.disposables.Disposable;
import app.registry.ComponentRegistry;

public final class HandlerRunnable implements Runnable, Disposable {
    public final Runnable delegate;
    public final Handler handler;

    public HandlerRunnable(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.delegate = runnable;
    }

    @Override
    public final void dispose() {
        // removeCallbacks(this) drops only posts of this object still waiting in the queue, and a
        // run already under way goes on.
        this.handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        try {
            this.delegate.run();
        } catch (Throwable th) {
            // Every Throwable, errors included, goes to ComponentRegistry.reportError and is not
            // rethrown into the handler's looper.
            ComponentRegistry.reportError(th);
        }
    }
}
