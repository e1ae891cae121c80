/*
 * Builds the user's recent conversations by combining a live stream of chat conversations with a
 * single load of the user's teams and forums. Teams and forums are loaded once when the flow is
 * collected. Each later list of conversations is then split into direct chats and group chats
 * whose conversation id matches a team or forum. These are merged, sorted newest first and
 * converted into domain conversation objects. The helper methods depend only on their arguments
 * and are exposed for tests.
 */
package uk.co.lanridor.usecase.common

import androidx.annotation.VisibleForTesting
import model.RecentConversation
import k20.t_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import uk.co.lanridor.data.model.ui.Availability
import uk.co.lanridor.data.model.ui.chat.inbox.BaseConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.PartialGroupConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.TeamAndAdviceChatsModel
import uk.co.lanridor.data.model.ui.chat.inbox.TeamConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.TeamConversationType
import uk.co.lanridor.usecase.mim.ObserveConversationsUseCase
import uk.co.lanridor.usecase.teams.LoadTeamsAndAdviceChatsUseCase
import usecase.GetRecentConversationsUseCase
import java.util.Date

class GetRecentConversationsUseCaseImpl(
        private val observeConversationsUseCase: ObserveConversationsUseCase,
        private val loadTeamsAndAdviceChatsUseCase: LoadTeamsAndAdviceChatsUseCase) : GetRecentConversationsUseCase {

    /**
     * Keeps only one-to-one chats. Group chats are matched separately against teams and forums.
     */
    @VisibleForTesting
    internal fun extractDirectConversations(conversations: List<BaseConversationModel>): List<BaseConversationModel> =
            conversations
                    .filterIsInstance<DirectConversationModel>()

    /**
     * Pairs each team, then each forum, with every partial group conversation whose conversation
     * id equals its own. Conversations that match nothing are dropped, and a conversation matching
     * two entries yields two models.
     */
    @VisibleForTesting
    internal fun extractTeamAndForumConversations(
            conversations: List<BaseConversationModel>,
            teamsAndChats: TeamAndAdviceChatsModel): List<BaseConversationModel> {

        val teams = teamsAndChats.teams.fold(mutableListOf<BaseConversationModel>(), { acc, team ->
            conversations.forEach { conversationModel ->
                if (conversationModel is PartialGroupConversationModel && team.mimConversationId == conversationModel.mimConversationId) {
                    acc.add(TeamConversationModel(team, conversationModel, TeamConversationType.TEAM))
                }
            }
            acc
        })
        // Folding into the teams list itself appends the forum entries after the team entries in
        // the same mutable list, so the order before sorting is teams, then forums.
        return teamsAndChats.forums.fold(teams, { acc, forum ->
            conversations.forEach { conversationModel ->
                if (conversationModel is PartialGroupConversationModel && forum.mimConversationId == conversationModel.mimConversationId) {
                    acc.add(TeamConversationModel(forum, conversationModel, TeamConversationType.FORUM))
                }
            }
            acc
        })
    }

    /**
     * A null status counts as available; only an explicit UNAVAILABLE gives false.
     */
    @VisibleForTesting
    internal fun isUserAvailable(status: Availability?) = status != Availability.UNAVAILABLE

    /**
     * A conversation with no send time is treated as the latest possible date, so it lands at the
     * top. The sort is stable, so ties keep their input order, with directs before teams.
     */
    @VisibleForTesting
    internal fun sortByDate(conversations: List<BaseConversationModel>) =
            conversations.sortedByDescending { it.lastMessage.sentAt ?: Date(Long.MAX_VALUE) }

    override fun invoke(): Flow<List<RecentConversation>> {
        return flow {
            // Suspends until the teams and advice chats have been loaded
            val teamsAndChats = suspendCancellableCoroutine<TeamAndAdviceChatsModel> { continuation ->
                loadTeamsAndAdviceChatsUseCase.run().f(t_2(continuation))
            }
            // Every emission of observed conversations reuses the single teams snapshot loaded
            // above, so teams or forums added later are not matched until the flow is collected
            // again.
            emitAll(observeConversationsUseCase.run().map { conversations ->
                val directs = extractDirectConversations(conversations)
                val teams = extractTeamAndForumConversations(conversations, teamsAndChats)
                val all = directs + teams
                val sorted = sortByDate(all)

                // Direct chats become private conversations carrying the participant's
                // availability. Team models become team or forum conversations according to their
                // type, and any other type is dropped by mapNotNull.
                sorted.mapNotNull { model ->
                    when (model) {
                        is DirectConversationModel -> com.ixtalia.domain.common.PrivateConversation(
                                model.mimConversationId,
                                model.title,
                                model.participantBackendId,
                                isUserAvailable(model.participantStatus))
                        is TeamConversationModel -> when (model.type) {
                            TeamConversationType.FORUM -> com.ixtalia.domain.common.ForumConversation(
                                    model.mimConversationId,
                                    model.teamId.toLong(),
                                    model.title,
                                    model.userIds)
                            TeamConversationType.TEAM -> com.ixtalia.domain.common.TeamConversation(
                                    model.mimConversationId,
                                    model.teamId.toLong(),
                                    model.title,
                                    model.userIds)
                            else -> null
                        }
                        else -> null
                    }
                }
            })
        }
    }
}
