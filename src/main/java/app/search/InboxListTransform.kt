/*
 * Adapts ConversationSearchState to a Mapper. Operation 0 filters the incoming list, 1 stores the
 * list as results and returns Done.VALUE, and any other value adds group headers.
 */
package app.search

import app.cache.ListenerRegistry
import app.function.Mapper
import app.result.Done
import uk.co.lanridor.data.model.ui.chat.inbox.BaseConversationModel

class InboxListTransform(val owner: ConversationSearchState, val operation: Int) : Mapper {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // A null input passes this cast but then fails at the !! in every branch with a
        // NullPointerException.
        val list = o as List<BaseConversationModel>?
        return when (operation) {
            0 -> {
                val logger = ListenerRegistry.defaultListener
                logger.tag("CombinedGroupedHomeSear")
                logger.log(3, null, "filterConversations: baseConversationModels size: ${list!!.size}")

                owner.filterConversationModels(list)
            }

            1 -> {
                owner.results = list!!
                Done.VALUE
            }

            else -> {
                owner.addConversationsModels(list!!)
            }
        }
    }
}
