package reactive

import disposal.CancelHandle
import emitters.Emitter

/** Observes a completable (rx.CompletionObserver). */
typealias CompletionObserver = rx.CompletionObserver

/** Observes a single: subscription, success, error (RxJava 2's SingleObserver). */
interface CompletionSource {
    fun onSubscribe(d: CancelHandle)

    fun onSuccess(any: Any?)

    fun onError(e: Throwable)
}

/** Starts a flowable: subscribe hands it the emitter (RxJava 2's FlowableOnSubscribe). */
interface GalleryViewModel {
    fun subscribe(analyticsEventListener: Emitter)
}
