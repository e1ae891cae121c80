package uk.co.lanridor.data.model.ui.common.chat.grouped

import uk.co.lanridor.data.model.ui.chat.inbox.BaseConversationModel

/**
 * The inbox's conversations by section: unread ones (also kept in their own section), team,
 * direct, forum and advice.
 */
class GroupedConversationsModel(
    val unreadConversations: MutableList<BaseConversationModel>,
    val teamConversations: MutableList<BaseConversationModel>,
    val directConversations: MutableList<BaseConversationModel>,
    val forumConversations: MutableList<BaseConversationModel>,
    val adviceConversations: MutableList<BaseConversationModel>
) {
    /** True when no section holds a conversation. */
    fun isEmpty(): Boolean =
        unreadConversations.isEmpty() && teamConversations.isEmpty() && directConversations.isEmpty() &&
            forumConversations.isEmpty() && adviceConversations.isEmpty()

    /** A copy with lists of its own, so later changes to this model leave the copy as it was. */
    fun makeCopy(): GroupedConversationsModel = GroupedConversationsModel(
        ArrayList(unreadConversations),
        ArrayList(teamConversations),
        ArrayList(directConversations),
        ArrayList(forumConversations),
        ArrayList(adviceConversations)
    )

    companion object {
        @JvmStatic
        fun createEmpty(): GroupedConversationsModel =
            GroupedConversationsModel(ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList())
    }
}
