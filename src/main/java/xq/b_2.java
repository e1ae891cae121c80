package xq;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.CompletableSubject;

/**
 * Renamed name of RxJava 2's CompletableSubject: hands on to a real CompletableSubject. c holds y
 * once the subject has terminated, d the error it terminated with.
 */
public final class b_2 extends zp.b_2 implements CompletableObserver {

    /** The state c holds once the subject has completed or failed. */
    public static final Object y = new Object();

    public final AtomicReference<Object> c = new AtomicReference<>();
    public volatile Throwable d;

    final CompletableSubject subject = CompletableSubject.create();

    @Override
    public void onSubscribe(Disposable disposable) {
        subject.onSubscribe(disposable);
    }

    @Override
    public void onComplete() {
        c.set(y);
        subject.onComplete();
    }

    @Override
    public void onError(Throwable error) {
        d = error;
        c.set(y);
        subject.onError(error);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        subject.subscribe(observer);
    }
}
