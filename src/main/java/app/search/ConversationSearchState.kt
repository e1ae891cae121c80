/*
 * Filters and groups inbox conversations for search. setSearchQuery stores a lower-cased query.
 * filterConversationModels keeps direct and team conversations whose lower-cased title contains
 * that query, or all of them when the query is empty, and stores the outcome in results.
 * addConversationsModels inserts header markers ahead of the groups. results is shared with
 * InboxListTransform, which can replace it with any list, and setSearchQuery clears it in place
 * when the query becomes empty.
 */
package app.search

import app.cache.ListenerRegistry
import app.text.PathUtils
import com.ixtalia.preferences.UserPreferences
import uk.co.lanridor.data.model.ui.chat.inbox.BaseConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.ConversationByTitleComparator
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.TeamConversationModel
import uk.co.lanridor.data.model.ui.common.list.header.TeamHeaderModel
import uk.co.lanridor.data.model.ui.common.list.header.UserHeaderModel
import uk.co.lanridor.usecase.search.grouped.PrepareGroupedSearchConversationListUseCase
import uk.co.lanridor.usecase.users.LoadUsersFromUsersHospitalUseCase
import java.util.Locale

class ConversationSearchState constructor(
    val searchUseCase: PrepareGroupedSearchConversationListUseCase,
    loadUsersUseCase: LoadUsersFromUsersHospitalUseCase,
    userPreferences: UserPreferences,
) {
    var results: List<Any?> = ArrayList()
    val titleComparator = ConversationByTitleComparator(userPreferences.getUserBackendId().toLong())

    var query: String = ""

    fun setSearchQuery(newQuery: String) {
        val logger = ListenerRegistry.defaultListener
        logger.tag("CombinedGroupedHomeSear")
        logger.log(3, null, "setSearchQuery: query: $newQuery")

        query = (newQuery.lowercase(Locale.getDefault()))

        // Requires results to be mutable at this point; the lists this class assigns itself are
        // ArrayLists.
        if (!hasQuery()) {
            (results as MutableList<*>).clear()
        }
    }

    fun filterConversationModels(inboxList: List<BaseConversationModel>): MutableList<Any> {
        val filteredList = if (!hasQuery()) {
            filterConversationListWithoutQuery(inboxList)
        } else {
            filterConversationListWithQuery(inboxList)
        }
        val logger = ListenerRegistry.defaultListener
        logger.tag("CombinedGroupedHomeSear")
        logger.log(3, null, "filterConversationModels: filtered models size: ${filteredList.size}")
        results = filteredList
        return filteredList
    }

    private fun filterConversationListWithQuery(inboxList: List<BaseConversationModel>): ArrayList<Any> {
        val filteredList = ArrayList<Any>()
        for (model in inboxList) {
            // Both sides are lower-cased with the default locale, so case is ignored: the title
            // "Ward 4" with the query "wa" compares "ward 4" against "wa" and matches.
            if (PathUtils.contains(model.title.lowercase(Locale.getDefault()), query, false)) {
                addConversationIfValid(model, filteredList)
            }
        }
        return filteredList
    }

    private fun filterConversationListWithoutQuery(inboxList: List<BaseConversationModel>): ArrayList<Any> {
        val filteredList = ArrayList<Any>()
        for (model in inboxList) {
            addConversationIfValid(model, filteredList)
        }
        return filteredList
    }

    fun addConversationsModels(inboxList: List<BaseConversationModel>): List<Any> {
        val modelsList = ArrayList<Any>()

        // Example: [Team A, Direct B, Team C] gets UserHeaderModel first, giving [UserHeader, Team
        // A, Direct B, Team C]. The first team is then at index 1, so TeamHeaderModel goes there:
        // [UserHeader, TeamHeader, Team A, Direct B, Team C]. Each header marks only the first
        // match, so the groups read correctly only when direct conversations come before team
        // ones.
        val indexOfUser = inboxList.indexOfFirst {
            it is DirectConversationModel
        }

        if (indexOfUser > -1) {
            modelsList.add(UserHeaderModel)
        }

        modelsList.addAll(inboxList)

        // Searches modelsList rather than inboxList, so the index already includes the user
        // header's shift.
        val indexOfChannel = modelsList.indexOfFirst {
            it is TeamConversationModel
        }

        if (indexOfChannel > -1) {
            modelsList.add(indexOfChannel, TeamHeaderModel)
        }

        return modelsList
    }

    fun hasQuery() = query.length > 0

    companion object {
        @JvmStatic
        fun addConversationIfValid(
            model: BaseConversationModel,
            list: ArrayList<Any>,
        ) {
            // Any other conversation type is left out and logged as a warning.
            if (model is DirectConversationModel || model is TeamConversationModel) {
                list.add(model)
            } else {
                val logger = ListenerRegistry.defaultListener
                logger.tag("CombinedGroupedHomeSear")
                logger.log(5, null, "addConversationToList: wrong type of inbox result")
            }
        }
    }
}
