package zp;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

/**
 * Renamed name of RxJava 2's Single: an io.reactivex.Single whose short-named members hand on to the
 * real operators (c just, h subscribeOn, d observeOn, f subscribe, j zipWith).
 */
public abstract class t_2<T> extends Single<T> implements x_2<T> {

    /** Single.just */
    public static <T> t_2<T> c(T value) {
        return from(Single.just(value));
    }

    /** Single.just, under its own name */
    public static <T> t_2<T> just(T value) {
        return from(Single.just(value));
    }

    /** Single.error */
    public static <T> t_2<T> error(Throwable error) {
        return from(Single.<T>error(error));
    }

    /** Hands a real Single (or any SingleSource) on under this type. */
    public static <T> t_2<T> from(SingleSource<T> source) {
        if (source instanceof t_2) {
            return (t_2<T>) source;
        }
        return new Source<>(source);
    }

    /** subscribeOn */
    public final oq.g_2<T> h(Scheduler scheduler) {
        return new oq.g_2<>(this, scheduler);
    }

    /** observeOn */
    public final t_2<T> d(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    /** subscribe */
    public final void f(SingleObserver<? super T> observer) {
        subscribe(observer);
    }

    /** zipWith */
    public final <U, R> t_2<R> j(SingleSource<U> other, functional.BiFunction<? super T, ? super U, ? extends R> zipper) {
        return from(zipWith(other, zipper::apply));
    }

    static final class Source<T> extends t_2<T> {
        final SingleSource<T> source;

        Source(SingleSource<T> source) {
            this.source = source;
        }

        @Override
        protected void subscribeActual(SingleObserver<? super T> observer) {
            source.subscribe(observer);
        }
    }
}
