/*
 * Handles the local side of outgoing messages. It records a new outgoing message, then moves its
 * status from PREPARING to PENDING or FAILED. Every step writes through ChangeAwareRepository and
 * adds MimChange entries to a list the caller supplies, so the caller decides what to do with the
 * collected changes. Conversation rows are refreshed on each status change.
 */
package app.messages.processor

import app.changeaware.ChangeAwareRepository
import app.changeaware.MessageUpdateSource
import app.connection2.DateProvider
import app.connection2.IdentityManager
import messaging.MessageStatus
import app.data.room.ConversationDao
import app.data.room.DatabaseHolder
import app.data.room.FileMessageDao
import app.log.Logger2
import app.mapper.ConversationSummary
import org.jivesoftware.smack.packet.Message
import uk.co.lanridor.zaldemex.MimChange
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId
import uk.co.lanridor.zaldemex.internal.database.entity.MessageEntity
import uk.co.lanridor.zaldemex.model.MimIdentity
import java.util.Date

class OutgoingMessageProcessor(
    private val conversationDao: ConversationDao,
    private val userProvider: IdentityManager,
    private val dateProvider: DateProvider,
    val changeAwareRepository: ChangeAwareRepository,
    private val fileMessageDao: FileMessageDao,
    private val askAdviceDao: DatabaseHolder,
) : BaseMessageProcessor(userProvider) {
    /** The identity source MessagesDispatcher reads (sent carbons, room affiliations). */
    val identityManager: IdentityManager get() = userProvider

    internal fun createOutgoingMessage(
        stanza: Message,
        messageId: String,
        mimSendMessageRequestData: ConversationSummary,
        date: Date,
        identity: MimIdentity,
        imageId: String?,
        changesCollector: ArrayList<MimChange>,
    ) {
        // Exactly one of preview and imageId must be set. Both set or both null throws
        // IllegalArgumentException before anything is written.
        require((mimSendMessageRequestData.preview == null && imageId != null) || (mimSendMessageRequestData.preview != null && imageId == null)) { "Either body or imageId must be provided" }
        // The summary's conversationId and unread values are passed straight into the id.
        val conversationId = ConversationId(
            mimSendMessageRequestData.conversationId,
            mimSendMessageRequestData.unread,
        )
        // The caller's date is kept separate from the send time, which always comes from the date
        // provider at this moment.
        val sentDate = dateProvider.now()
        // The body is the preview text or else the image id. For example, preview "hi" with no
        // image gives body "hi" and status PENDING, while no preview with imageId "img1" gives
        // body "img1" and status PREPARING.
        val messageEntity = MessageEntity(
            messageId,
            conversationId,
            date,
            sentDate,
            identity.jid,
            identity.name,
            mimSendMessageRequestData.recipientName,
            mimSendMessageRequestData.subject,
            mimSendMessageRequestData.preview ?: imageId!!,
            if (imageId == null) MessageStatus.PENDING else MessageStatus.PREPARING,
            null,
            mimSendMessageRequestData.status,
        )
        // The group flag comes from the stanza's type, not from the conversation summary.
        val isGroup = stanza.type == Message.Type.groupchat
        changeAwareRepository.processMessage(
            messageEntity,
            MessageUpdateSource.INTERNAL,
            null,
            changesCollector,
            isGroup,
        )
    }

    /**
     * Records the download image id and then moves the message from PREPARING to PENDING. The
     * database row, the conversation and the change list are all updated.
     */
    internal fun markStatusPending(
        messageId: String,
        downloadImageId: String,
        changesCollector: ArrayList<MimChange>,
    ) {
        changeAwareRepository.messageDao.run {
            updateDownloadImageId(downloadImageId, messageId)

            // The row is read after the image id update; if it is not PREPARING, a warning is
            // logged but the update still goes ahead.
            val oldMsg = findById(messageId)
            if (oldMsg.status != MessageStatus.PREPARING) {
                Logger2.warn("ChangeAwareRepository", "updateMessageStatusToPending: expected PREPARING status but found ${oldMsg.status}")
            }

            updateStatus(messageId, MessageStatus.PENDING)
            // The in-memory copy is updated as well, so the conversation update and the change
            // entry both see PENDING.
            oldMsg.status = MessageStatus.PENDING

            val msg = oldMsg.toMimMessage()
            changeAwareRepository.updateConversation(oldMsg, MessageUpdateSource.INTERNAL, null, changesCollector, false)
            // The change always records PREPARING as the old value and the message's current
            // status as the new one.
            changesCollector.add(
                MimChange(msg, MimChange.ObjectType.MESSAGE, MimChange.ChangeType.UPDATE, MimChange.AttributeType.STATUS, MessageStatus.PREPARING, oldMsg.status)
            )
        }
    }

    /**
     * Same sequence as markStatusPending, but it sets FAILED and does not touch the image id. The
     * message id is passed unchanged to findById and updateStatus.
     */
    internal fun markStatusFailed(changesCollector: ArrayList<MimChange>, messageId: String?) {
        changeAwareRepository.messageDao.run {
            val oldMsg = findById(messageId)
            if (oldMsg.status != MessageStatus.PREPARING) {
                Logger2.warn("ChangeAwareRepository", "updateMessageStatusToFailed: expected PREPARING status but found ${oldMsg.status}")
            }

            updateStatus(messageId, MessageStatus.FAILED)
            // Keeps the copy in step with the row, so the conversation update and the change entry
            // both report FAILED.
            oldMsg.status = MessageStatus.FAILED

            val msg = oldMsg.toMimMessage()
            changeAwareRepository.updateConversation(oldMsg, MessageUpdateSource.INTERNAL, null, changesCollector, false)
            changesCollector.add(
                MimChange(msg, MimChange.ObjectType.MESSAGE, MimChange.ChangeType.UPDATE, MimChange.AttributeType.STATUS, MessageStatus.PREPARING, oldMsg.status)
            )
        }
    }
}
