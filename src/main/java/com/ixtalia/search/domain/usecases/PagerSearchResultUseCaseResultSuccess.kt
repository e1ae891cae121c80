package com.ixtalia.search.domain.usecases

import com.ixtalia.search.domain.common.Listing
import search.model.SearchResultItem

/**
 * The search results for the given Pager Request
 *
 */
data class PagerSearchResultUseCaseResultSuccess(
    val pagerSearchResults: Listing<SearchResultItem>
)
