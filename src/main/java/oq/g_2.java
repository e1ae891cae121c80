package oq;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import zp.t_2;

/**
 * Renamed name of RxJava 2's SingleSubscribeOn: the source subscribed on the given scheduler.
 */
public final class g_2<T> extends t_2<T> {

    final Single<T> single;

    public g_2(SingleSource<T> source, Scheduler scheduler) {
        this.single = Single.wrap(source).subscribeOn(scheduler);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        single.subscribe(observer);
    }
}
