package clicks

import messaging.MessageSource

object NewFileFabClickListener {
    /** Tells the listener that the result has been handed on. */
    @JvmStatic
    fun handle(listener: MessageSource) {
        listener.consume(Unit)
    }
}
