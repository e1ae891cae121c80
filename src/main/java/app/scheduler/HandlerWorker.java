/*
 * Worker that posts tasks to one Android Handler and can cancel them all at once. Each message is
 * tagged with the worker, and dispose sets the volatile disposed flag, then removes every message
 * carrying that tag.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import app.disposables.Disposable;
import app.internal.NoOpDisposable;
import app.reactive.Worker;

public final class HandlerWorker extends Worker {
    /**
     * volatile, so a dispose on one thread is seen by schedule on another.
     */
    public volatile boolean disposed;
    public final Handler handler;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
        if (unit == null) {
            throw new NullPointerException("unit == null");
        } else if (this.disposed) {
            // After disposal nothing is posted, and a no-op disposable is returned.
            return NoOpDisposable.INSTANCE;
        } else {
            Handler handler = this.handler;
            HandlerRunnable handlerRunnable = new HandlerRunnable(handler, runnable);
            Message message = Message.obtain(handler, handlerRunnable);
            // tags the message so dispose() can remove everything this worker posted
            message.obj = this;
            this.handler.sendMessageDelayed(message, unit.toMillis(delay));
            // Rechecked after sending: if dispose ran between the first check and the send, its
            // removal may have missed this message, so it is removed here.
            if (!this.disposed) {
                return handlerRunnable;
            }
            this.handler.removeCallbacks(handlerRunnable);
            return NoOpDisposable.INSTANCE;
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public final void dispose() {
        // Set before removal, so a concurrent schedule either sees the flag at once or removes its
        // own message on its recheck.
        this.disposed = true;
        this.handler.removeCallbacksAndMessages(this);
    }
}
