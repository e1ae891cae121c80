package com.ixtalia.search.domain.usecases

import com.ixtalia.search.domain.common.Listing
import search.model.SearchResultItem

class TeamSearchResultUseCase {

    /**
     * Request Parameters for the Team interface
     */
    data class Request(
        val query: String,
        val isOutsideOrganization: Boolean,
        val isDiscoverableTeamsVisible: Boolean = false
    )

    sealed class Result {
        /**
         * The search results for the given Team Search Request
         *
         */
        data class Success(
            val teamSearchResults: Listing<SearchResultItem>
        ) : Result()
    }
}
