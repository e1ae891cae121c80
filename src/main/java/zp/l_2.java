package zp;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * Renamed name of RxJava 2's Observable: an io.reactivex.Observable whose short-named members hand on
 * to the real operators (b fromIterable, a debounce in ms, d observeOn, e subscribe, j toList).
 */
public abstract class l_2<T> extends Observable<T> implements m_2<T> {

    /** Hands a real Observable (or any ObservableSource) on under this type. */
    public static <T> l_2<T> from(ObservableSource<T> source) {
        if (source instanceof l_2) {
            return (l_2<T>) source;
        }
        return new Source<>(source);
    }

    /** fromIterable */
    public static <T> l_2<T> b(Iterable<? extends T> items) {
        return from(Observable.fromIterable(items));
    }

    /** debounce, the timeout in milliseconds */
    public final l_2<T> a(long timeoutMillis) {
        return from(debounce(timeoutMillis, TimeUnit.MILLISECONDS));
    }

    /** observeOn */
    public final l_2<T> d(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    /** subscribe with a consumer of the items */
    public final cq.b_2 e(functional.Consumer<? super T> onNext) {
        Disposable disposable = subscribe(onNext::accept);
        return new cq.b_2() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }

    /** toList */
    public final t_2<List<T>> j() {
        return t_2.from(toList());
    }

    static final class Source<T> extends l_2<T> {
        final ObservableSource<T> source;

        Source(ObservableSource<T> source) {
            this.source = source;
        }

        @Override
        protected void subscribeActual(Observer<? super T> observer) {
            source.subscribe(observer);
        }
    }
}
