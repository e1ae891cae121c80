package com.ixtalia.search.domain.usecases

import com.ixtalia.search.domain.common.Listing
import search.model.SearchResultItem

/**
 * The search results for the given Team Search Request
 *
 */
data class TeamSearchResultUseCaseResultSuccess(
    val teamSearchResults: Listing<SearchResultItem>
)
