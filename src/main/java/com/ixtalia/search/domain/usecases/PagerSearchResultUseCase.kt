package com.ixtalia.search.domain.usecases

import com.ixtalia.search.domain.common.Listing
import search.model.SearchResultItem

class PagerSearchResultUseCase {

    /**
     * Request Parameters for the Pager interface
     */
    data class Request(
        val query: String,
        val isOutsideOrganization: Boolean,
        val isLaunchedFromPagersOutbound:Boolean
    )

    sealed class Result {
        /**
         * The search results for the given Pager Request
         *
         */
        data class Success(
            val pagerSearchResults: Listing<SearchResultItem>
        ) : Result()
    }
}
