package app.chat.sendmessage

import app.chat.presenter.ChatLifecycleCallback
import uk.co.lanridor.zaldemex.model.MimMessageId

/**
 * What waits on a sent message, by the message's id (the card-share notifiers the send presenters
 * register once their message is out). messageDone runs and drops the one for that id.
 */
object SentMessageListeners {

    val listeners: MutableMap<MimMessageId, ChatLifecycleCallback> = java.util.concurrent.ConcurrentHashMap()

    fun messageDone(id: MimMessageId) {
        listeners.remove(id)?.onDone()
    }
}
