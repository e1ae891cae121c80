/*
 * Receives LiveData values for SearchFragment3 and acts by mode: mode 0 treats the value as the
 * search query and reruns the search when it changes, and any other mode treats it as a chosen
 * conversation and opens the matching chat screen through the fragment's navigator.
 */
package app.compose.content

import app.model2.ConversationInfo
import app.navigation.PagerNavigator
import app.util.ArrayUtils
import com.ixtalia.domain.common.ForumConversation
import com.ixtalia.domain.common.TeamConversation
import com.ixtalia.domain.common.PrivateConversation
import kotlin.NoWhenBranchMatchedException

class SearchQueryOrConversationHandler(val fragment: SearchFragment3, val mode: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val query = p1 as String
                with(fragment.viewModelLazy.value) {
                    // The comparison ignores case, so "Cat" after "cat" starts no search; only a
                    // different query is stored and searched with the current filter.
                    if (!query.equals(this.query, true)) {
                        this.query = query
                        search(query, filter)
                    }
                }
            }
            else -> {
                // Forum and team chats pass group, conversation, title and member ids as an array,
                // while private chats need only recipient and title; any other ConversationInfo
                // type throws.
                when (val conversation = p1 as ConversationInfo) {
                    is ForumConversation -> (fragment.navigatorLazy.value as PagerNavigator).startChatForum(
                        fragment.requireContext(),
                        conversation.groupId,
                        conversation.conversationId,
                        conversation.title,
                        ArrayUtils.collectionToArray(conversation.userIds)
                    )
                    is TeamConversation -> (fragment.navigatorLazy.value as PagerNavigator).startChatTeam(
                        fragment.requireContext(),
                        conversation.groupId,
                        conversation.conversationId,
                        conversation.title,
                        ArrayUtils.collectionToArray(conversation.userIds)
                    )
                    is PrivateConversation -> (fragment.navigatorLazy.value as PagerNavigator).startChatDirect(
                        fragment.requireContext(),
                        conversation.recipientId,
                        conversation.title
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
