/*
 * Builds the inbox list by loading teams, forums and advice chats alongside the MIM conversations,
 * then pairing each team, forum and advice entry with the group conversation that has the same
 * mimConversationId. Direct conversations are added as they are, and everything is sorted with the
 * date comparator. run joins the two loads into a Result and hands it to prepareConversations,
 * which mapResult also exposes to Java callers. Every prepare step reads Result's nullable fields
 * with !!, so both fields must be set before mapping.
 */
package uk.co.lanridor.usecase.common

import logging.Logger2
import zp.t_2
import uk.co.lanridor.data.model.ui.chat.inbox.AdviceConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.BaseConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.PartialGroupConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.TeamAndAdviceChatsModel
import uk.co.lanridor.data.model.ui.chat.inbox.TeamConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.TeamConversationType
import uk.co.lanridor.usecase.mim.LoadConversationsUseCase
import uk.co.lanridor.usecase.teams.LoadTeamsAndAdviceChatsUseCase
import java.util.Collections

class PrepareConversationListUseCase(private val loadConversationsUseCase: LoadConversationsUseCase,
                                     private val loadTeamsAndAdviceChatsUseCase: LoadTeamsAndAdviceChatsUseCase) {


    companion object {

        private const val TAG = "PrepareConversationList"

        /** The mapping step for Java callers (UseCaseDispatcher kind 0): the prepared conversation list. */
        @JvmStatic
        fun mapResult(useCase: PrepareConversationListUseCase, result: Result): List<BaseConversationModel> =
            useCase.prepareConversations(result)

        /**
         * Held in the companion, so one comparator instance is shared by every use case instance
         * and every sort.
         */
        private val comparator = BaseConversationModel.ConversationByDateComparator()

        private fun buildResult(teamsAndChats: TeamAndAdviceChatsModel, conversations: List<BaseConversationModel>): Result =
                Result.builder()
                        .teamsAndChats(teamsAndChats)
                        .conversations(conversations)
                        .build()

    }

    /**
     * Both fields are mutable and nullable, but prepareConversations and its helpers dereference
     * them with !!. A Result missing either field therefore throws NullPointerException when it is
     * mapped.
     */
    class Result(var teamsAndChats: TeamAndAdviceChatsModel?,
                 var conversations: List<BaseConversationModel>?) {

        fun canEqual(other: Any?): Boolean = other is Result

        override fun equals(other: Any?): Boolean {
            if (other === this) {
                return true
            }
            if (other !is Result) {
                return false
            }
            // equals asks the other side's canEqual, so both objects must accept each other.
            // Result is final, so once other is a Result this check always passes.
            if (!other.canEqual(this)) {
                return false
            }
            if (teamsAndChats != other.teamsAndChats) {
                return false
            }
            return conversations == other.conversations
        }

        override fun hashCode(): Int {
            val teamsAndChats = teamsAndChats
            // Each null field counts as 43. For example, with both fields null the first step
            // gives 43 + 59 = 102, and the result is 102 * 59 + 43 = 6061.
            val result = (teamsAndChats?.hashCode() ?: 43) + 59
            val conversations = conversations
            return result * 59 + (conversations?.hashCode() ?: 43)
        }

        override fun toString(): String {
            return "PrepareConversationListUseCase.Result(teamsAndChats=$teamsAndChats, conversations=$conversations)"
        }

        /**
         * Every field the builder is not given stays null, and build copies the current values
         * into a new Result.
         */
        class ResultBuilder {

            private var teamsAndChats: TeamAndAdviceChatsModel? = null

            private var conversations: List<BaseConversationModel>? = null


            fun build(): Result = Result(teamsAndChats, conversations)

            fun conversations(it: List<BaseConversationModel>?): ResultBuilder {
                this.conversations = it
                return this
            }

            fun teamsAndChats(it: TeamAndAdviceChatsModel?): ResultBuilder {
                this.teamsAndChats = it
                return this
            }

            override fun toString(): String {
                return "PrepareConversationListUseCase.Result.ResultBuilder(teamsAndChats=$teamsAndChats, conversations=$conversations)"
            }
        }


        companion object {

            fun builder(): ResultBuilder {
                return ResultBuilder()
            }
        }


    }


    /**
     * The lists are built in the order teams and forums, then advice, then direct conversations.
     * That order only matters for entries the comparator ranks equal.
     */
    private fun prepareConversations(result: Result): List<BaseConversationModel> {
        val teamConversations = prepareTeamConversations(result)
        val adviceConversations = prepareAdviceConversations(result)
        val privateConversations = preparePrivateConversations(result)
        val normalizedConversations = prepareConversationsFlat(teamConversations, adviceConversations, privateConversations)
        return normalizedConversations

    }

    private fun prepareAdviceConversations(result: Result): List<BaseConversationModel> {
        val adviceConversations = ArrayList<BaseConversationModel>()
        // Each advice entry scans the whole conversation list, so the work grows with advice count
        // times conversation count. Only PartialGroupConversationModel entries can match.
        for (advice in result.teamsAndChats!!.adviceConversations) {
            //find the group MIM conversation with the same conversation id
            Logger2.d(TAG, "run: search matching MIM conversation for advice: ${advice.id}, ${advice.mimConversationId}")
            var isMimConversationFound = false
            for (conversation in result.conversations!!) {
                val isGroupConversation = conversation is PartialGroupConversationModel
                if (isGroupConversation) {
                    val matches = advice.mimConversationId.equals(conversation.mimConversationId)
                    if (matches) {
                        isMimConversationFound = true
                        Logger2.i(TAG, "run: advice conversation matched: ${advice.id}, ${advice.team.name}")
                        adviceConversations.add(AdviceConversationModel(advice, conversation as PartialGroupConversationModel))
                        // Only the first matching group conversation is used. An advice entry with
                        // no match is logged and left out of the result.
                        break
                    }
                }
            }
            if (!isMimConversationFound) {
                Logger2.w(TAG, "run: no matching conversation for advice: ${advice.id}, ${advice.team.name}")
            }
        }
        return adviceConversations
    }

    private fun prepareConversationsFlat(teamConversations: List<BaseConversationModel>,
                                         adviceConversations: List<BaseConversationModel>,
                                         privateConversations: List<BaseConversationModel>):
            List<BaseConversationModel> {
        val flat = ArrayList<BaseConversationModel>()
        flat.addAll(teamConversations)
        flat.addAll(adviceConversations)
        flat.addAll(privateConversations)
        // Collections.sort is stable, so conversations that compare equal keep their team, advice,
        // direct order.
        Collections.sort(flat, comparator)
        return flat

    }

    private fun preparePrivateConversations(result: Result): List<BaseConversationModel> {
        val privateConversations = ArrayList<BaseConversationModel>()
        // Only DirectConversationModel entries pass through here. Group conversations reach the
        // list only through a team, forum or advice match, so unmatched group conversations never
        // appear.
        for (conversation in result.conversations!!) {
            val isDirectConversation = conversation is DirectConversationModel
            if (isDirectConversation) {
                privateConversations.add(conversation)
            }
        }
        return privateConversations
    }

    private fun prepareTeamConversations(result: Result): List<BaseConversationModel> {
        val teamConversations = ArrayList<BaseConversationModel>()
        // Teams, then forums (typed FORUM), use the same matching rule as advice entries: group
        // conversations only, first match wins, and unmatched teams are only logged.
        val teamsAndChats = result.teamsAndChats!!
        // Teams are tagged TEAM and come first, and forums are tagged FORUM and follow. If a team
        // and a forum share a mimConversationId, each gets its own TeamConversationModel around
        // the same conversation. The same duplication happens when an advice entry also matches
        // that conversation.
        for ((team, type) in teamsAndChats.teams.map { it to TeamConversationType.TEAM } + teamsAndChats.forums.map { it to TeamConversationType.FORUM }) {
            //find the group MIM conversation with the same conversation id
            Logger2.d(TAG, "run: search matching MIM conversation for team: ${team.id}, ${team.mimConversationId}")
            var isMimConversationFound = false
            for (conversation in result.conversations!!) {
                val isGroupConversation = conversation is PartialGroupConversationModel
                if (isGroupConversation) {
                    val matches = team.mimConversationId.equals(conversation.mimConversationId)
                    if (matches) {
                        isMimConversationFound = true
                        Logger2.i(TAG, "run: team conversation matched: ${team.id}, ${team.name}")
                        teamConversations.add(TeamConversationModel(team, conversation as PartialGroupConversationModel, type))
                        break
                    }
                }
            }
            if (!isMimConversationFound) {
                Logger2.w(TAG, "run: no matching conversation for team: ${team.id}, ${team.name}")
            }
        }
        return teamConversations
    }

    fun run(): t_2<List<BaseConversationModel>> {
        // The teams-and-chats load is combined through j with the conversations load, and the
        // lambda packs both values into a Result via the builder.
        val teamsAndConversations = loadTeamsAndAdviceChatsUseCase.run().j(loadConversationsUseCase.run())
                { teamsAndChats: TeamAndAdviceChatsModel, conversations: List<BaseConversationModel> -> buildResult(teamsAndChats, conversations) }
        // The combined Result is mapped by a lambda that calls prepareConversations, which yields
        // the sorted flat list.
        return oq.e_2(teamsAndConversations, { result: Result -> prepareConversations(result) }, 1)

    }
}
