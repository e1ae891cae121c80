package zp;

import io.reactivex.Scheduler;

/**
 * Renamed name of RxJava 2's Scheduler: hands every call on to the wrapped io.reactivex.Scheduler.
 */
public class s_2 extends Scheduler {

    final Scheduler scheduler;

    public s_2(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }
}
