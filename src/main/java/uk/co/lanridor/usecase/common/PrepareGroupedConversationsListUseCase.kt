/*
 * Sorts the inbox's conversations once and splits them into sections. First they are partitioned
 * into unread (more than zero unread messages) and read. The read ones are then routed by runtime
 * type into team, forum, direct and advice lists. partition keeps the sorted order, so every
 * section comes out already sorted by the comparator.
 */
package uk.co.lanridor.usecase.common

import app.core2.SwitchedLambda
import uk.co.lanridor.data.model.ui.chat.inbox.AdviceConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.BaseConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.TeamConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.TeamConversationType
import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedConversationsModel
import uk.co.lanridor.usecase.mim.LoadConversationsUseCase
import uk.co.lanridor.usecase.teams.LoadTeamsAndAdviceChatsUseCase
import zp.t_2

/**
 * The inbox's conversation list (teams, forums, direct and advice chats, as
 * PrepareConversationListUseCase builds it) split into its sections: conversations with unread
 * messages first, then the read ones by kind, each section sorted with the given comparator.
 */
class PrepareGroupedConversationsListUseCase(
    private val loadConversationsUseCase: LoadConversationsUseCase,
    private val loadTeamsAndAdviceChatsUseCase: LoadTeamsAndAdviceChatsUseCase,
) {

    /**
     * Built once for each instance from the same two loaders this class receives.
     */
    private val prepareConversationListUseCase =
        PrepareConversationListUseCase(loadConversationsUseCase, loadTeamsAndAdviceChatsUseCase)

    /**
     * Each list the inner use case emits is grouped with the comparator given here, and the mapped
     * result is wrapped by t_2.from.
     */
    fun run(comparator: Comparator<BaseConversationModel>): t_2<GroupedConversationsModel> =
        t_2.from(prepareConversationListUseCase.run().map { group(it, comparator) })

    fun group(conversations: List<BaseConversationModel>, comparator: Comparator<BaseConversationModel>): GroupedConversationsModel {
        val sorted = conversations.sortedWith(comparator)
        // A null lastMessage counts as zero unread. For example, counts 3, null and 0 put the
        // first conversation in unread and the other two in read.
        val (unread, read) = sorted.partition { (it.lastMessage?.unreadMessagesCount ?: 0) > 0 }
        val team = ArrayList<BaseConversationModel>()
        val forum = ArrayList<BaseConversationModel>()
        val direct = ArrayList<BaseConversationModel>()
        val advice = ArrayList<BaseConversationModel>()
        for (conversation in read) {
            // Any read conversation of a type not matched here goes into no section; unread ones
            // are kept whatever their type.
            when (conversation) {
                is TeamConversationModel ->
                    if (conversation.type == TeamConversationType.FORUM) forum.add(conversation) else team.add(conversation)
                is DirectConversationModel -> direct.add(conversation)
                is AdviceConversationModel -> advice.add(conversation)
            }
        }
        // The arguments go in this order: unread, team, direct, forum, advice.
        return GroupedConversationsModel(ArrayList(unread), team, direct, forum, advice)
    }

    /**
     * For groupConversations, lambda.receiver must be a PrepareGroupedConversationsListUseCase and
     * lambda.capture a comparator; otherwise the casts throw ClassCastException.
     */
    companion object {

        /** The grouping step as a mapper: the lambda holds this use case and the comparator. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun groupConversations(lambda: SwitchedLambda, conversations: Any?): GroupedConversationsModel =
            (lambda.receiver as PrepareGroupedConversationsListUseCase).group(
                conversations as List<BaseConversationModel>,
                lambda.capture as Comparator<BaseConversationModel>,
            )
    }
}
