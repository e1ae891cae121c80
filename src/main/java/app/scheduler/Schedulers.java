/*
 * Gives access to the main-thread HandlerScheduler, read once from MainSchedulerHolder during
 * static initialization, and to RxJava's io scheduler.
 */
package app.scheduler;

import app.errors.ErrorUtils;

public abstract class Schedulers {
    public static final HandlerScheduler SCHEDULER;

    static {
        HandlerScheduler handlerScheduler;
        // A null scheduler, or any failure while reading it, is wrapped by ErrorUtils.wrap and
        // thrown, so the class fails to initialize instead of holding null.
        try {
            handlerScheduler = MainSchedulerHolder.MAIN_SCHEDULER;
            if (handlerScheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            throw ErrorUtils.wrap(th);
        }
        SCHEDULER = handlerScheduler;
    }

    public static HandlerScheduler mainScheduler() {
        HandlerScheduler handlerScheduler = SCHEDULER;
        if (handlerScheduler != null) {
            return handlerScheduler;
        }
        throw new NullPointerException("scheduler == null");
    }

    /** RxJava's io scheduler (the advice presenter starts the chat on it). */
    public static io.reactivex.Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }
}
