/*
 * Bundles a conversation list, an index and a GroupedChatsType into one value type, with no logic
 * of its own.
 */
package uk.co.lanridor.screen.common.chat.grouped.fragment

import uk.co.lanridor.data.model.ui.chat.inbox.BaseConversationModel
import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedChatsType

class ChatsListMimChangeHandler {
    data class FoundChatData(
        val list: List<BaseConversationModel>,
        val index: Int,
        val type: GroupedChatsType,
    )
}
