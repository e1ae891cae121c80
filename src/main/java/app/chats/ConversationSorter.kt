/*
 * Chooses the comparator that orders inbox conversations from the user's home sort preference, and
 * finds where a given conversation sits in a flat model list by matching its id.
 */
package app.chats

import app.options.OrderBy
import com.ixtalia.domain.common.BaseModel
import com.ixtalia.preferences.UserPreferences
import java.util.Comparator
import kotlin.Pair
import uk.co.lanridor.data.model.ui.chat.inbox.BaseConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.ConversationByDateComparator
import uk.co.lanridor.data.model.ui.chat.inbox.ConversationByTitleComparator
import uk.co.lanridor.zaldemex.model.MimConversation

class ConversationSorter(
    val viewModel: InboxViewModel,
    val preferences: UserPreferences
) {

    companion object {
        /**
         * Return the pair of list: conversations and item position
         * Return null if provided item is not contained in the list
         */
        @JvmStatic
        fun findConversationIndex(
            list: List<BaseModel>,
            conversation: MimConversation
        ): Pair<List<BaseModel>, Int>? {
            // Linear scan that returns the first match, so with duplicate ids the earliest index
            // wins; every element up to the match is cast to BaseConversationModel, so any other
            // model type before it throws ClassCastException.
            for ((position, model) in list.withIndex()) {
                if ((model as BaseConversationModel).mimConversationId == conversation.id) {
                    // The same list instance comes back with the index, e.g. a match on the third
                    // element gives (list, 2).
                    return Pair(list, position)
                }
            }
            return null
        }
    }

    fun createComparator(): Comparator<BaseConversationModel> {
        // Only OrderBy.CREATED sorts by date; any other value, null included, falls through to
        // title ordering.
        return if (preferences.homeSort == OrderBy.CREATED) {
            ConversationByDateComparator()
        } else {
            // The title comparator needs the user's backend id, and the !! throws if none is
            // stored yet.
            ConversationByTitleComparator(preferences.userBackendId!!)
        }
    }
}
