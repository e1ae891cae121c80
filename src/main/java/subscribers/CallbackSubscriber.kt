package subscribers

import io.reactivex.functions.Consumer

/** Observes a stream with two callbacks: each value, and the error that ends it. */
class CallbackSubscriber(onNext: (Any?) -> Unit, onError: (Throwable) -> Unit) :
    observers.CallbackObserver(Consumer<Any?> { onNext(it) }, Consumer<Throwable> { onError(it) })
