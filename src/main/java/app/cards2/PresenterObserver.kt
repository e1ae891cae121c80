package app.cards2

import app.chat.sendmessage.SendMessagePresenter
import io.reactivex.observers.DisposableObserver

/**
 * Follows a stream for a presenter, by kind: 1 the send-message input's debounced text, kept as
 * the chat's draft (SendMessagePresenter.updateDraftMessageUseCase).
 */
class PresenterObserver(val kind: Int, val presenter: Any) : DisposableObserver<Any>() {

    override fun onNext(value: Any) {
        when (kind) {
            1 -> {
                val sendMessagePresenter = presenter as SendMessagePresenter
                val chatId = sendMessagePresenter.chatId ?: return
                sendMessagePresenter.updateDraftMessageUseCase(chatId, value as String)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
