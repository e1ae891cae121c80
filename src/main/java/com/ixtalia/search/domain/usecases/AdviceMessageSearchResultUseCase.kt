/*
 * Request and result types for the advice-message search, whose request also carries a hospital
 * id.
 */
package com.ixtalia.search.domain.usecases

import com.ixtalia.search.domain.common.Listing
import search.SearchItem

class AdviceMessageSearchResultUseCase {

    data class Request(val query: String, val isOutsideOrganization: Boolean, val hospitalId: Long)

    sealed class Result {
        data class Success(val adviceMessageSearchResults: Listing<SearchItem>) : Result()
    }
}
