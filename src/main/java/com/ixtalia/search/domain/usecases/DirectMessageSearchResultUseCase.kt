/*
 * Request and result types for the direct-message search, with a query and an outside-organization
 * flag.
 */
package com.ixtalia.search.domain.usecases

import com.ixtalia.search.domain.common.Listing
import search.SearchItem

class DirectMessageSearchResultUseCase {

    data class Request(val query: String, val isOutsideOrganization: Boolean)

    sealed class Result {
        data class Success(val directMessageSearchResults: Listing<SearchItem>) : Result()
    }
}
