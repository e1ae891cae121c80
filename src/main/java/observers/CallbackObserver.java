package observers;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Observes a stream with callbacks: each value goes to onNext, an error to onError (RxJava's
 * global handler when none is given). Disposing it ends the subscription.
 */
public class CallbackObserver extends AtomicReference<Disposable> implements Observer<Object>, SingleObserver<Object>, Disposable {
    private final Consumer<Object> onNext;
    private final Consumer<Throwable> onError;

    @SuppressWarnings("unchecked")
    public CallbackObserver(Consumer<?> onNext, Consumer<Throwable> onError) {
        this.onNext = (Consumer<Object>) onNext;
        this.onError = onError;
    }

    public CallbackObserver(Consumer<?> onNext) {
        this(onNext, RxJavaPlugins::onError);
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onNext(Object value) {
        if (isDisposed()) {
            return;
        }
        try {
            onNext.accept(value);
        } catch (Throwable e) {
            get().dispose();
            onError(e);
        }
    }

    /** A Single's value goes to onNext (the edit team screen's token request subscribes this way). */
    @Override
    public void onSuccess(Object value) {
        onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        if (isDisposed()) {
            RxJavaPlugins.onError(e);
            return;
        }
        lazySet(DisposableHelper.DISPOSED);
        try {
            onError.accept(e);
        } catch (Throwable inner) {
            RxJavaPlugins.onError(inner);
        }
    }

    @Override
    public void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
