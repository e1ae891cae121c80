package nq;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * Renamed name of RxJava 2's Observable wrapper around another source (Observable.wrap): emits
 * what the source emits.
 */
public final class PublisherStream<T> extends Observable<T> {

    final ObservableSource<T> source;

    public PublisherStream(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
