package app.chat.background

import io.reactivex.functions.Consumer
import logging.AppLog

/**
 * Observes one Single for owner (kind 3: the advice presenter's group chat details, kind 0: a
 * photo message update) and hands its result to callback, a Consumer. A failure is logged.
 */
class ChatCallbackObserver(
    val owner: Any?,
    val callback: Any?,
    val kind: Int
) : io.reactivex.observers.b_2<Any?>() {

    override fun onSuccess(value: Any) {
        (callback as Consumer<Any?>?)?.accept(value)
    }

    override fun onError(e: Throwable) {
        val logger = AppLog.logger
        logger.tag("ChatCallbackObserver")
        logger.log(6, e, "onError: kind $kind")
    }
}
