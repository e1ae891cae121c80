/*
 * Builds a MimConversation from a stored ConversationEntity. For one-to-one chats it fills in the
 * other party, then copies the last message, newestRetrievedFromMam and the draft.
 */
package app.mapper

import uk.co.lanridor.zaldemex.internal.database.entity.ConversationEntity
import uk.co.lanridor.zaldemex.model.MimConversation
import uk.co.lanridor.zaldemex.model.MimIdentity

internal object ConversationMapper {
    fun toConversation(entity: ConversationEntity, identity: MimIdentity): MimConversation =
        MimConversation(entity.conversationId).apply {
            if (!isGroup()) {
                // The participant is whichever side of the last message is not the current
                // identity: if someone else sent it the sender's display name is used, if identity
                // sent it the recipient's; the domain always comes from the last message's
                // conversationId.
                participant =
                    if (entity.lastMessage.senderId != identity.id()) {
                        MimIdentity(
                            entity.lastMessage.conversationId.domain,
                            entity.lastMessage.senderDisplayName
                        )
                    } else {
                        MimIdentity(
                            entity.lastMessage.conversationId.domain,
                            entity.lastMessage.recipientDisplayName
                        )
                    }
            }
            setLastMessage(entity.lastMessage.toMimMessage())
            setNewestRetrievedFromMam(entity.newestRetrievedFromMam)
            setDraftMessage(entity.draftMessage)
        }
}
