/*
 * Executor that posts runnables to a Handler, either a supplied one or one on the main looper.
 * Kind 0, always set by the Handler constructor, rejects null runnables and throws
 * RejectedExecutionException when posting fails. Other kinds post and ignore the result.
 */
package app.fonts;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadExecutor implements Executor {
    public final int kind;
    public final Handler handler;

    @Override // java.util.concurrent.Executor
    public void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                if (runnable == null) {
                    throw new NullPointerException();
                }
                if (!this.handler.post(runnable)) {
                    throw new RejectedExecutionException(this.handler + " is shutting down");
                }
                return;
            case 1:
                this.handler.post(runnable);
                return;
            default:
                this.handler.post(runnable);
                return;
        }
    }

    public MainThreadExecutor(int i) {
        this.kind = i;
        // Every int kind, 0 included, gets a main-looper handler; case 2 builds the same one as
        // the default.
        switch (i) {
            case 2:
                this.handler = new Handler(Looper.getMainLooper());
                return;
            default:
                this.handler = new Handler(Looper.getMainLooper());
                return;
        }
    }

    public MainThreadExecutor(Handler handler) {
        this.kind = 0;
        this.handler = handler;
    }
}
