/*
 * As an Rx SingleObserver, it reports each finished send to the app logger: success at level 4,
 * failure at level 6 with the throwable, both tagged with the presenter's name and carrying its
 * chat id.
 */
package app.chat.sendmessage

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import logging.AppLog
import uk.co.lanridor.zaldemex.model.MimMessageId

/** Logs the outcome of a text send: kind 0 a reply (sendReplyMessage), kind 1 a plain message (sendMessage). */
class SendMessageObserver(private val presenter: SendMessagePresenter, private val kind: Int) : SingleObserver<MimMessageId> {

    /**
     * Any kind other than 0 logs as sendMessage, so kind 2 also gives "sendMessage: onSuccess:
     * ...".
     */
    private val action: String
        get() = if (kind == 0) "sendReplyMessage" else "sendMessage"

    /**
     * The disposable is not kept, so this observer cannot cancel the send.
     */
    override fun onSubscribe(d: Disposable) {
    }

    /**
     * The returned message id is not logged; only the chat id is.
     */
    override fun onSuccess(t: MimMessageId) {
        val logger = AppLog.logger
        logger.tag("SendMessagePresenter")
        logger.log(4, null, "$action: onSuccess: chatId: ${presenter.chatId}")
    }

    override fun onError(e: Throwable) {
        val logger = AppLog.logger
        logger.tag("SendMessagePresenter")
        logger.log(6, e, "$action: onError: chatId: ${presenter.chatId}")
    }
}
