package zp;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

/**
 * Renamed name of RxJava 2's Completable: an io.reactivex.Completable whose short-named members hand
 * on to the real operators (j subscribeOn, f observeOn, a/b andThen, c delay, d doOnComplete,
 * g/h subscribe).
 */
public abstract class b_2 extends Completable implements d_2 {

    /** Hands a real Completable (or any CompletableSource) on under this type. */
    public static b_2 from(CompletableSource source) {
        if (source instanceof b_2) {
            return (b_2) source;
        }
        return new Source(source);
    }

    /** Completable.complete */
    public static b_2 complete() {
        return from(Completable.complete());
    }

    /** Completable.error */
    public static b_2 error(Throwable error) {
        return from(Completable.error(error));
    }

    /** subscribeOn */
    public final b_2 j(Scheduler scheduler) {
        return from(subscribeOn(scheduler));
    }

    /** observeOn */
    public final b_2 f(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    /** andThen a completable */
    public final b_2 a(CompletableSource next) {
        return from(andThen(next));
    }

    /** andThen a single */
    public final <T> t_2<T> b(SingleSource<T> next) {
        return t_2.from(andThen(next));
    }

    /** delay */
    public final b_2 c(long time, TimeUnit unit) {
        return from(delay(time, unit));
    }

    /** doOnComplete */
    public final b_2 d(Action onComplete) {
        return from(doOnComplete(onComplete));
    }

    /** subscribe() */
    public final Disposable g() {
        return subscribe();
    }

    /** subscribe(observer) */
    public final void h(CompletableObserver observer) {
        subscribe(observer);
    }

    static final class Source extends b_2 {
        final CompletableSource source;

        Source(CompletableSource source) {
            this.source = source;
        }

        @Override
        protected void subscribeActual(CompletableObserver observer) {
            source.subscribe(observer);
        }
    }
}
