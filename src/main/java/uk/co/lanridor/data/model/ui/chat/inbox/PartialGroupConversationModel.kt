/*
 * Wraps a MimConversation as a data-class conversation model, giving the base a null title.
 */
package uk.co.lanridor.data.model.ui.chat.inbox

import uk.co.lanridor.zaldemex.model.MimConversation

data class PartialGroupConversationModel(
        val mimConversation: MimConversation
) : BaseConversationModel(mimConversation, null) {
    override fun deepCopy(): BaseConversationModel = TODO("not implemented")
}
