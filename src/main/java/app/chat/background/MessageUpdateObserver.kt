package app.chat.background

import logging.AppLog
import uk.co.lanridor.zaldemex.model.MimMessageId

/**
 * Observes the update of a message with its photo (kind 0) and passes the outcome to the
 * caller's observer; a failure also goes to the sharer's errorListener.
 */
class MessageUpdateObserver(
    val kind: Int,
    val sharer: ChatImageSharer,
    val callbackObserver: ChatCallbackObserver
) : io.reactivex.observers.b_2<MimMessageId>() {

    override fun onSuccess(messageId: MimMessageId) {
        val logger = AppLog.logger
        logger.tag("h")
        logger.log(4, null, "updateMessageWithPhoto: onSuccess")
        callbackObserver.onSuccess(messageId)
    }

    override fun onError(e: Throwable) {
        val logger = AppLog.logger
        logger.tag("h")
        logger.log(6, e, "updateMessageWithPhoto: onError: ")
        sharer.errorListener?.reportError(e)
        callbackObserver.onError(e)
    }
}
