/*
 * Mutable record pairing a payload with its retry count, starting at 0, and its timeout future,
 * starting as null.
 */
package app.task;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledTask {
    public final Object payload;
    public int retryCount;
    public ScheduledFuture<?> timeoutFuture;

    public ScheduledTask(Object payload) {
        this.payload = payload;
    }
}
