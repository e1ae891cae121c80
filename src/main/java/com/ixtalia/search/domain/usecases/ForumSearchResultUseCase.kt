/*
 * Request and result types for the forum search; its sealed Result defines only a Success case.
 */
package com.ixtalia.search.domain.usecases

import com.ixtalia.search.domain.common.Listing
import search.SearchItem

class ForumSearchResultUseCase {

    data class Request(val query: String, val isOutsideOrganization: Boolean)

    sealed class Result {
        data class Success(val forumSearchResults: Listing<SearchItem>) : Result()
    }
}
