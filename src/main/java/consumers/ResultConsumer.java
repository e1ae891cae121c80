package consumers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import functional.Consumer;

/**
 * An observer that hands each item to onNext and an error to onError, and can be disposed (RxJava's
 * lambda observer over the project's consumers).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ResultConsumer implements Observer<Object>, Disposable {
    private final LambdaObserver<Object> observer;

    public ResultConsumer(Consumer onNext, Consumer onError) {
        this.observer = new LambdaObserver<>(onNext::accept, onError::accept, Functions.EMPTY_ACTION,
                Functions.emptyConsumer());
    }

    @Override
    public void onSubscribe(Disposable d) {
        observer.onSubscribe(d);
    }

    @Override
    public void onNext(Object value) {
        observer.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        observer.onError(e);
    }

    @Override
    public void onComplete() {
        observer.onComplete();
    }

    @Override
    public void dispose() {
        observer.dispose();
    }

    @Override
    public boolean isDisposed() {
        return observer.isDisposed();
    }
}
