package app.chat.sendmessage

import app.chat.presenter.ChatLifecycleCallback
import uk.co.lanridor.zaldemex.model.MimMessageId

/**
 * What waits on a sent message, by the message's id (the card-share notifiers the send presenters
 * register once their message is out). messageDone (the server acknowledged the message) runs and
 * drops the one for that id.
 */
object SentMessageListeners {

    /** The last messages acknowledged before anything waited on them (the ack can beat the send's answer). */
    private val done: MutableSet<MimMessageId> = java.util.Collections.synchronizedSet(java.util.Collections.newSetFromMap(
        object : LinkedHashMap<MimMessageId, Boolean>() {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<MimMessageId, Boolean>?) = size > 100
        }))

    /** A listener put here for a message already done runs at once. */
    val listeners: MutableMap<MimMessageId, ChatLifecycleCallback> = object : java.util.concurrent.ConcurrentHashMap<MimMessageId, ChatLifecycleCallback>() {
        override fun put(key: MimMessageId, value: ChatLifecycleCallback): ChatLifecycleCallback? = synchronized(done) {
            if (!done.remove(key)) return super.put(key, value)
            value.onDone()
            null
        }
    }

    fun messageDone(id: MimMessageId) = synchronized(done) {
        val listener = listeners.remove(id)
        if (listener != null) listener.onDone() else done.add(id)
    }
}
