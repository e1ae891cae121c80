/*
 * Builds a one-to-one conversation model from a MimConversation, passing participantTitle of its
 * participant to the base as the title. It also keeps the participant's backend id, availability
 * and starred flag as mutable fields.
 */
package uk.co.lanridor.data.model.ui.chat.inbox

import uk.co.lanridor.data.model.ui.Availability
import uk.co.lanridor.zaldemex.model.MimConversation
import uk.co.lanridor.zaldemex.model.MimIdentity

class DirectConversationModel(
    mimConversation: MimConversation
) : BaseConversationModel(
    mimConversation,
    participantTitle(mimConversation.participant)
) {
    var participantBackendId = mimConversation.participant.id.toLong()

    var participantStatus: Availability? = null
    var isStarred = false

    /**
     * Builds a new MimConversation from this conversation's id and title, then copies the mutable
     * fields onto the new model; lastMessage is shared, not copied.
     */
    override fun deepCopy(): DirectConversationModel {
        return DirectConversationModel(MimConversation(mimConversationId, false).apply {
            participant = MimIdentity(mimConversationId, title)
        }).apply {
            participantBackendId = this@DirectConversationModel.participantBackendId
            participantStatus = this@DirectConversationModel.participantStatus
            isStarred = this@DirectConversationModel.isStarred
            lastMessage = this@DirectConversationModel.lastMessage
            containsDraftMessage = this@DirectConversationModel.containsDraftMessage
        }
    }
}
