/*
 * Builds the grouped search list. run loads teams and conversations, combines both into a Result,
 * pairs each team with its matching partial group conversation, and picks out the direct
 * conversations. It sorts the two groups separately with the caller's comparator and joins them
 * with the direct chats first. Result and its builder only carry the two loaded values to the
 * preparing methods, which read them with !! and so need both set.
 */
package uk.co.lanridor.usecase.search.grouped

import android.util.Log
import functional.d_2
import java.util.Collections
import log.Logger2
import logging.Logger
import oq.e_2
import uk.co.lanridor.data.model.ui.chat.inbox.BaseConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.PartialGroupConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.TeamAndAdviceChatsModel
import uk.co.lanridor.data.model.ui.chat.inbox.TeamConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.TeamConversationType
import uk.co.lanridor.usecase.mim.LoadConversationsUseCase
import uk.co.lanridor.usecase.teams.LoadTeamsAndAdviceChatsUseCase
import zp.t_2

open class PrepareGroupedSearchConversationListUseCase(
    private val loadConversationsUseCase: LoadConversationsUseCase,
    private val loadTeamsAndAdviceChatsUseCase: LoadTeamsAndAdviceChatsUseCase
) {
    /**
     * Returns a new list with the second argument's items first, then the first's. run passes the
     * team conversations first and the direct ones second, so the directs lead. Example: teams
     * [T1, T2] and directs [D1] give [D1, T1, T2].
     */
    private fun prepareConversationsFlat(
        teams: List<BaseConversationModel>,
        adviceChats: List<BaseConversationModel>
    ): List<BaseConversationModel> {
        val conversations = ArrayList<BaseConversationModel>()
        conversations.addAll(adviceChats)
        conversations.addAll(teams)

        return conversations
    }

    /**
     * Keeps only DirectConversationModel items, in their loaded order. Throws NullPointerException
     * when conversations is null and returns an empty list when nothing matches.
     */
    private fun prepareDirectConversations(result: Result): List<BaseConversationModel> {
        val directConversations = ArrayList<BaseConversationModel>()

        result.conversations!!
            .asSequence()
            .filter { it is DirectConversationModel }
            .forEach { directConversations.add(it) }

        return directConversations
    }

    /**
     * For each team, scans the conversations for the first PartialGroupConversationModel with the
     * same mimConversationId and wraps the pair as a TEAM TeamConversationModel. A team with no
     * match is logged as an error and left out, so the result can be shorter than the team list.
     * The scan costs teams times conversations comparisons, and only the teams part of
     * teamsAndAdviceChats is read.
     */
    private fun prepareTeamConversations(result: Result): List<BaseConversationModel> {
        val teamConversations = ArrayList<BaseConversationModel>()

        result
            .teamsAndAdviceChats!!
            .teams
            .forEach { team ->
                val searchLogger = Logger.instance
                // The tag is set before log so the entry carries TAG.
                searchLogger.tag(TAG)
                searchLogger.log(Log.DEBUG, null,
                    "run: search matching MIM conversation for team: ${team.id}, ${team.mimConversationId}")

                var found = false

                for (conversation in result.conversations!!) {
                    if (conversation is PartialGroupConversationModel && team.mimConversationId.equals(conversation.mimConversationId)) {
                        val matchLogger = Logger.instance
                        matchLogger.tag(TAG)
                        matchLogger.log(Log.INFO, null, "run: team conversation matched: ${team.id}, ${team.name}")

                        val teamConversation =
                            TeamConversationModel(team, conversation, TeamConversationType.TEAM)

                        teamConversations.add(teamConversation)

                        found = true

                        // Stops at the first match, so a later partial conversation with the same
                        // id is never paired with this team.
                        break
                    }
                }

                if (found.not()) {
                    Logger2.error(TAG, "run: no matching conversation for team: ${team.id}, ${team.name}")
                }
            }

        return teamConversations
    }

    /**
     * Loads the teams and the conversations and prepares a flat list of them.
     * @param comparator used to sort the team and the direct conversations
     */
    fun run(comparator: Comparator<BaseConversationModel>): t_2<List<BaseConversationModel>> =
        // zips both loads into a Result and maps it to the flat list
        e_2(loadTeamsAndAdviceChatsUseCase.run().j(
                loadConversationsUseCase.run()
        ) { teamAndAdviceChats: TeamAndAdviceChatsModel, conversations: List<BaseConversationModel> ->
            buildResult(teamAndAdviceChats, conversations)
        }, { result: Result ->
            /**
             * Create a list of team conversations from teams, trying to merge it with partial conversations
             */
            val teamConversations = prepareTeamConversations(result)

            /**
             * Sort the team conversations with the given comparator
             */
            Collections.sort(teamConversations, comparator)

            /**
             * Find the direct conversations.
             */
            val directConversations = prepareDirectConversations(result)

            // Each group is sorted on its own, so the comparator never moves a direct chat among
            // the teams. Collections.sort is stable, so items ranked equal keep their loaded
            // order.
            Collections.sort(directConversations, comparator)

            /**
             * Prepare a flat list of mixed teams and direct chats, with the direct chats first.
             */
            val flattenedConversations =
                prepareConversationsFlat(teamConversations, directConversations)

            flattenedConversations
        }, 1)

    open class Result(
        var teamsAndAdviceChats: TeamAndAdviceChatsModel?,
        var conversations: List<BaseConversationModel>?
    ) {
        // A subclass can override canEqual to refuse equality with a plain Result. equals asks the
        // other side too, which keeps equality symmetric across subclasses.
        open fun canEqual(other: Any?): Boolean = other is Result

        override fun equals(other: Any?): Boolean {
            if (other === this) {
                return true
            }
            if (other !is Result) {
                return false
            }
            if (!other.canEqual(this)) {
                return false
            }
            if (teamsAndAdviceChats != other.teamsAndAdviceChats) {
                return false
            }
            return conversations == other.conversations
        }

        override fun hashCode(): Int {
            // A null field hashes as 43. Example: with both fields null, (43 + 59) * 59 + 43 =
            // 6061.
            val result = (teamsAndAdviceChats?.hashCode() ?: 43) + 59
            return result * 59 + (conversations?.hashCode() ?: 43)
        }

        override fun toString(): String =
            "PrepareConversationListUseCase.Result(teamsAndAdviceChats=" + teamsAndAdviceChats +
                ", conversations=" + conversations + ")"

        // Unset fields stay null. Calling build with neither setter called yields a Result that
        // makes the prepare methods throw at their !! reads.
        open class ResultBuilder {
            private var conversations: List<BaseConversationModel>? = null
            private var teamsAndAdviceChats: TeamAndAdviceChatsModel? = null

            fun build(): Result = Result(teamsAndAdviceChats, conversations)

            fun conversations(conversations: List<BaseConversationModel>?): ResultBuilder {
                this.conversations = conversations
                return this
            }

            fun teamsAndAdviceChats(teamsAndAdviceChats: TeamAndAdviceChatsModel?): ResultBuilder {
                this.teamsAndAdviceChats = teamsAndAdviceChats
                return this
            }

            override fun toString(): String =
                "PrepareConversationListUseCase.Result.ResultBuilder(teamsAndAdviceChats=" + teamsAndAdviceChats +
                    ", conversations=" + conversations + ")"
        }

        companion object {
            @JvmStatic
            fun builder(): ResultBuilder = ResultBuilder()
        }
    }

    companion object {
        private const val TAG = "PrepareGroupedSearcCLUC"

        /**
         * Combines the two loaded values into a Result for run's zip step. Both parameters are
         * non-null types, so the later !! reads hold on this path.
         */
        private fun buildResult(
            teamAndAdviceChats: TeamAndAdviceChatsModel,
            conversations: List<BaseConversationModel>
        ) = Result.builder().teamsAndAdviceChats(
            teamAndAdviceChats
        ).conversations(conversations).build()
    }
}
