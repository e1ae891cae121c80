package observer;

import io.reactivex.functions.Consumer;

/** observers.CallbackObserver under the name the list fragments use. */
public class CallbackObserver extends observers.CallbackObserver {
    public CallbackObserver(Consumer<?> onNext, Consumer<Throwable> onError) {
        super(onNext, onError);
    }
}
