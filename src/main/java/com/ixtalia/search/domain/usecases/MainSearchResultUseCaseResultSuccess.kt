package com.ixtalia.search.domain.usecases

import com.ixtalia.search.domain.common.Listing
import search.model.SearchResultItem

/**
 * The search results for the given Main Search Request
 *
 */
data class MainSearchResultUseCaseResultSuccess(
    val mainSearchResults: Listing<SearchResultItem>
)
