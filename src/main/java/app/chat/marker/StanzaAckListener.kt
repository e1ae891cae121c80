/*
 * Reacts to the server's acknowledgement of one sent stanza, first reporting its id as done to
 * SentMessageListeners. With skipDbUpdate it only runs a delivery action and stops. Otherwise it
 * moves the stored message from PENDING to SENT and marks it read when the remote marker already
 * covers it. It then updates the conversation and publishes status and sent-at changes through the
 * sender's publisher.
 */
package app.chat.marker

import androidx.room.util.performBlocking
import app.data.room.MixedDatabaseAction
import app.changeaware.MessageUpdateSource
import app.log.Logger2
import app.mapper.MessageReadState
import app.markers.MarkerRepository
import app.messages.status.MessageStatus
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import uk.co.lanridor.zaldemex.MimChange
import uk.co.lanridor.zaldemex.MimChangeEvent

private const val LOG_TAG = "SendXmppMessageUseCase"
private const val REPOSITORY_LOG_TAG = "ChangeAwareRepository"

class StanzaAckListener(
    private val xmppSender: XmppMessageSender,
    private val message: Message,
    private val skipDbUpdate: Boolean,
    private val delay: Long?
) : StanzaListener {

    override fun processStanza(packet: Stanza?) {
        val stanzaId = message.stanzaId
        val scope = xmppSender.chatSessionStore
        Logger2.i(LOG_TAG, "Message acked: $stanzaId")
        // Runs before either branch, so listeners are told in both the skipDbUpdate and normal
        // cases.
        app.chat.sendmessage.SentMessageListeners.messageDone(uk.co.lanridor.zaldemex.model.MimMessageId(stanzaId))

        if (skipDbUpdate) {
            // A missing delay becomes -1: delay 5000 stores 5000, null stores -1.
            val offlineBy = delay ?: -1L
            performBlocking(
                scope.deliveryDao().database, false, true,
                MixedDatabaseAction(offlineBy = offlineBy, delivered = 0)
            )
            return
        }

        val modifiedMessages = arrayListOf<MimChange>()
        val markerDao = scope.markerDao()
        val messageDao = scope.messageDao()
        Logger2.v(REPOSITORY_LOG_TAG, "updateMessageStatusToSent: $stanzaId")

        val existingEntity = messageDao.findById(stanzaId)
        val conversationId = existingEntity.conversationId
        val remoteMarker = markerDao.getMarker(conversationId, true)

        // Clear pending status
        if (existingEntity.status === MessageStatus.PENDING) {
            existingEntity.status = MessageStatus.SENT
            messageDao.updateStatus(existingEntity.id, existingEntity.status)
        }

        // From here on, message is the mapped MimMessage, shadowing the constructor's Smack
        // Message.
        val message = existingEntity.toMimMessage()

        // Mark as read when the conversation marker already covers this message
        if (MarkerRepository.isRead(remoteMarker, existingEntity)) {
            message.setStatus(MessageReadState.READ)
        }

        // Runs before the two changes below are added, so any changes it collects come first in
        // the published event.
        scope.updateConversation(existingEntity, MessageUpdateSource.INTERNAL, null, modifiedMessages, false)

        // Publish change
        modifiedMessages.add(MimChange(message, MimChange.ObjectType.MESSAGE, MimChange.ChangeType.UPDATE, MimChange.AttributeType.STATUS, MessageReadState.PENDING, message.status))
        // The status change goes from PENDING to whatever status the mapped message now holds.
        modifiedMessages.add(MimChange(message, MimChange.ObjectType.MESSAGE, MimChange.ChangeType.UPDATE, MimChange.AttributeType.SENT_AT, null, existingEntity.sentAt))
        xmppSender.messageChangePublisher.onNext(MimChangeEvent(modifiedMessages, null))
    }
}
