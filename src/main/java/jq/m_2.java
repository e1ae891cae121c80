package jq;

import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import org.reactivestreams.Subscriber;

import zp.e_2;

/**
 * Renamed name of RxJava 2's Flowable sources, picked by kind: 1 error (the Callable gives the
 * Throwable), 6 a single seen as a Flowable.
 */
public final class m_2 extends e_2<Object> {

    final Flowable<Object> flowable;

    @SuppressWarnings("unchecked")
    public m_2(int kind, Object source) {
        switch (kind) {
            case 1:
                flowable = Flowable.error((Callable<? extends Throwable>) source);
                break;
            case 6:
                flowable = Single.wrap((SingleSource<Object>) source).toFlowable();
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        flowable.subscribe(subscriber);
    }
}
