package com.ixtalia.search.domain.usecases

import com.ixtalia.search.domain.common.Listing
import search.model.SearchResultItem

/**
 * The search results for the given File Share Request
 *
 */
data class ShareFileSearchResultUseCaseResultSuccess(
    val shareFileSearchResult: Listing<SearchResultItem>
)
