/*
 * Marks one received message as read, on the given scheduler, once the returned Completable is
 * subscribed. The action checks for a connection and authentication, then skips the message if it
 * is already READ, was sent by the current identity, or is not newer than the stored outgoing
 * marker. Otherwise it builds the displayed-marker stanza, clears the unread count, publishes any
 * resulting changes, registers the ack listener and sends. markerRepository is the same instance
 * as conversationRepository.
 */
package app.chat.marker

import app.changeaware.ChangeAwareRepository
import app.changeaware.JidResolver
import app.connection2.ConnectionProvider
import app.connection2.IdentityManager
import app.events.MessageChangePublisher
import app.log.Logger2
import app.mapper.MessageReadState
import app.net.error.ConnectionNotInitializedException
import app.net.error.NetworkIoException
import io.reactivex.Completable
import io.reactivex.Scheduler
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements
import uk.co.lanridor.zaldemex.MimChange
import uk.co.lanridor.zaldemex.MimChangeEvent
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId
import uk.co.lanridor.zaldemex.model.MimMessage

private const val TAG = "MarkAsReadUseCase"

/**
 * The mark-as-read use case: sends a "displayed" chat marker (XEP-0333) for a received message,
 * clears its conversation's unread count, and stores the read marker once the server acks the
 * stanza (MarkAsReadListener).
 */
class MessageSyncDependencies(
    val connectionProvider: ConnectionProvider,
    val identityManager: IdentityManager,
    val jidResolver: JidResolver,
    @JvmField
    val conversationRepository: ChangeAwareRepository,
    val messageChangePublisher: MessageChangePublisher,
    val scheduler: Scheduler,
) {
    /** The repository the acked read markers are stored through. */
    @JvmField
    val markerRepository: ChangeAwareRepository = conversationRepository

    /**
     * A throw inside fromAction reaches subscribers as onError; each early return completes
     * normally with nothing sent.
     */
    fun markAsRead(message: MimMessage): Completable = Completable.fromAction {
        Logger2.v(TAG, "MimUseCase markAsRead started " + Thread.currentThread())
        // A missing connection or a missing login fails the Completable, so callers see the error
        // instead of a silent completion.
        val connection = connectionProvider.connection
            ?: throw ConnectionNotInitializedException("MimUseCase markAsRead started, connection not initialized - ignoring call")
        if (!connection.isAuthenticated) {
            throw NetworkIoException("MimUseCase markAsRead started, not authenticated - ignoring call")
        }
        // Epoch milliseconds, compared below with the stored marker's lastReadMessageTimestamp.
        val sentAt = message.sentAt.time
        if (message.status == MessageReadState.READ) {
            Logger2.i(TAG, "markAsRead: already read, ignore, timestamp $sentAt for ${message.id}")
            return@fromAction
        }
        // Messages we sent ourselves are never marked as read.
        if (message.sender.jid == identityManager.requireIdentity().jid) {
            Logger2.i(TAG, "markAsRead: sent by us, ignore, timestamp $sentAt for ${message.id}")
            return@fromAction
        }
        // false asks for the non-incoming marker, the one this side sends. Example: with a stored
        // timestamp of 1000, a message sent at 900 or 1000 is skipped, and one sent at 1001 goes
        // out.
        val marker = conversationRepository.markerDao.getMarker(message.conversationId, message.isGroupConversation, false)
        // The read position never moves backwards.
        if (marker != null && marker.lastReadMessageTimestamp >= sentAt) {
            Logger2.i(TAG, "markAsRead: marker to newer message has been already sent, ignore, timestamp $sentAt for ${message.id}")
            return@fromAction
        }
        Logger2.i(TAG, "markAsRead: send chat marker, timestamp $sentAt for ${message.id}")
        // The recipient is the conversation's JID as JidResolver builds it, so a group
        // conversation addresses the room.
        val stanza = Message(jidResolver.resolveJid(message.conversationId, message.isGroupConversation))
        stanza.addExtension(ChatMarkersElements.DisplayedExtension(message.id))
        stanza.type = if (message.isGroupConversation) Message.Type.groupchat else Message.Type.chat
        val changes = ArrayList<MimChange>()
        // clearUnreadCount reports what it changed by appending to the list; an event is published
        // only when something changed.
        conversationRepository.clearUnreadCount(ConversationId(message.conversationId, message.isGroupConversation), changes)
        if (changes.isNotEmpty()) {
            messageChangePublisher.onNext(MimChangeEvent(changes, null))
        }
        // Registered before sending, so an immediate ack still reaches it.
        connection.addStanzaIdAcknowledgedListener(stanza.stanzaId, MarkAsReadListener(this, message, sentAt))
        connection.sendStanza(stanza)
    }.subscribeOn(scheduler)
}
