package kq;

import io.reactivex.Flowable;
import io.reactivex.SingleObserver;

import org.reactivestreams.Publisher;

import zp.t_2;

/**
 * Renamed name of RxJava 2's FlowableSingleSingle without a default: the one item the source
 * emits, or an error when it emits none or more than one.
 */
public final class e1_2<T> extends t_2<T> {

    final Publisher<T> source;

    public e1_2(Publisher<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        Flowable.fromPublisher(source).singleOrError().subscribe(observer);
    }
}
