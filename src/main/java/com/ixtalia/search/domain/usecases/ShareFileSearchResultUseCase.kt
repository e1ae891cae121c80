package com.ixtalia.search.domain.usecases

import com.ixtalia.search.domain.common.Listing
import search.model.SearchResultItem

class ShareFileSearchResultUseCase {

    /**
     * Request Parameters for the FileShare interface
     */
    data class Request private constructor(
        val query: String,
        val isOutsideOrganization: Boolean,
        val isDiscoverableTeamsVisible: Boolean,
        val isAdviceTeamsVisible: Boolean,
        val isForumsVisible: Boolean
    ) {
        // Discoverable teams are never shown here
        constructor(
            query: String,
            isOutsideOrganization: Boolean,
            isAdviceTeamsVisible: Boolean,
            isForumsVisible: Boolean
        ) : this(query, isOutsideOrganization, false, isAdviceTeamsVisible, isForumsVisible)
    }

    sealed class Result {
        /**
         * The search results for the given File Share Request
         *
         */
        data class Success(
            val shareFileSearchResult: Listing<SearchResultItem>
        ) : Result()
    }
}
