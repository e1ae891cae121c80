package app.chat.sendmessage

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import logging.AppLog
import uk.co.lanridor.zaldemex.model.MimMessageId

/** Receives a patient card send's message id and hands it, with the card's id, to the presenter's onMessageSent. */
class SendCardMessageObserver(private val presenter: SendMessagePresenter, private val cardId: Long) : SingleObserver<MimMessageId> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onSuccess(t: MimMessageId) {
        presenter.onMessageSent(t, cardId)
    }

    override fun onError(e: Throwable) {
        val logger = AppLog.logger
        logger.tag("SendMessagePresenter")
        logger.log(6, e, "sendMessageWithCard: onError: cardId: $cardId")
    }
}
