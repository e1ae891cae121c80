package app.chat.sendmessage

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The send-message helper the chat image sharer is built with. Its subscriptions live from [start]
 * until [disposable] is disposed (the image viewer starts it with its view model and disposes it in onCleared).
 */
class SendMessageProvider {

    /** The running subscriptions; null until started. */
    var disposable: Disposable? = null

    fun start() {
        if (disposable?.isDisposed != false) {
            disposable = CompositeDisposable()
        }
    }
}
