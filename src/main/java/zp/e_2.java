package zp;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.functions.Predicate;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/**
 * Renamed name of RxJava 2's Flowable: k timer, c the buffer size, d flatMap, h retry.
 */
public abstract class e_2<T> extends Flowable<T> {

    public static final int c = Flowable.bufferSize();

    /** Hands a real Flowable (or any Publisher) on under this type. */
    public static <T> e_2<T> from(Publisher<T> source) {
        if (source instanceof e_2) {
            return (e_2<T>) source;
        }
        return new Source<>(source);
    }

    /** timer */
    public static e_2<Long> k(long delay, TimeUnit unit) {
        return from(Flowable.timer(delay, unit));
    }

    /** flatMap with the given concurrency and buffer size */
    @SuppressWarnings("unchecked")
    public final <R> e_2<R> d(functional.Function2<? super T, ?> mapper, int maxConcurrency, int bufferSize) {
        return from(flatMap(value -> (Publisher<R>) mapper.apply(value), false, maxConcurrency, bufferSize));
    }

    /** retry at most times, while the predicate holds */
    public final e_2<T> h(long times, Predicate<? super Throwable> predicate) {
        return from(retry(times, predicate));
    }

    static final class Source<T> extends e_2<T> {
        final Publisher<T> source;

        Source(Publisher<T> source) {
            this.source = source;
        }

        @Override
        protected void subscribeActual(Subscriber<? super T> subscriber) {
            source.subscribe(subscriber);
        }
    }
}
