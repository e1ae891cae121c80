package zp;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Another name of RxJava 2's Observable (zp.l_2), used without a type argument: interval ticks
 * after the initial delay and then every period, in seconds.
 */
public abstract class EventStream extends l_2<Object> {

    public static EventStream interval(long initialDelay, long period) {
        Observable<Object> ticks = Observable.interval(initialDelay, period, TimeUnit.SECONDS).cast(Object.class);
        return new EventStream() {
            @Override
            protected void subscribeActual(Observer<? super Object> observer) {
                ticks.subscribe(observer);
            }
        };
    }
}
