/*
 * Request and result types for the add/edit-members search; the class declares no methods or
 * state.
 */
package com.ixtalia.search.domain.usecases

import com.ixtalia.search.domain.common.Listing
import search.SearchItem

class AddEditMembersSearchResultUseCase {

    data class Request(val query: String, val isOutsideOrganization: Boolean)

    sealed class Result {
        data class Success(val addEditMembersSearchResults: Listing<SearchItem>) : Result()
    }
}
