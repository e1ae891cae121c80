/*
 * Request and result types for the assign-patients search; Success is its only result and holds
 * paged items.
 */
package com.ixtalia.search.domain.usecases

import com.ixtalia.search.domain.common.Listing
import search.SearchItem

class AssignPatientsSearchResultUseCase {

    data class Request(val query: String, val isOutsideOrganization: Boolean)

    sealed class Result {
        data class Success(val assignPatientsSearchResults: Listing<SearchItem>) : Result()
    }
}
