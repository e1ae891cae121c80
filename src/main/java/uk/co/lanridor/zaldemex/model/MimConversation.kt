/*
 * A mutable holder of a conversation's state, built either from an id and a group flag or from a
 * database ConversationId; its accessors store and return values with no checks.
 */
package uk.co.lanridor.zaldemex.model

import mim.MimObject
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId

/**
 * A direct or group conversation with its last message, draft and unread count.
 */
class MimConversation(val id: String, private val group: Boolean) : MimObject {

    /**
     * Copies only the key's id and group flag; every other field keeps its default.
     */
    internal constructor(conversationId: ConversationId) : this(conversationId.id, conversationId.isGroupConversation)

    /** The other user of a one-to-one conversation. */
    lateinit var participant: MimIdentity
    private var lastMessage: MimMessage? = null
    /**
     * Null until it is set; the setter stores whatever it is given, null included.
     */
    private var newestRetrievedFromMam: String? = null
    var draft: String? = null
    /**
     * Starts at 0; nothing here bounds it.
     */
    var unreadCount: Int = 0

    /**
     * Returns the same string as id.
     */
    val mimId: String get() = id

    fun isGroup(): Boolean = group

    fun getLastMessage(): MimMessage? = lastMessage

    fun setLastMessage(message: MimMessage?) {
        lastMessage = message
    }

    fun getNewestRetrievedFromMam(): String? = newestRetrievedFromMam

    fun setNewestRetrievedFromMam(id: String?) {
        newestRetrievedFromMam = id
    }

    /**
     * Writes the same field as the public draft property.
     */
    fun setDraftMessage(draftMessage: String?) {
        draft = draftMessage
    }
}
