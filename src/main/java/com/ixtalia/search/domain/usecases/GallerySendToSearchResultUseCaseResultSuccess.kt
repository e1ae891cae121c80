package com.ixtalia.search.domain.usecases

import com.ixtalia.search.domain.common.Listing
import search.model.SearchResultItem

/**
 * The search results for the given Gallery Send To Request
 *
 */
data class GallerySendToSearchResultUseCaseResultSuccess(
    val gallerySendToSearchResults: Listing<SearchResultItem>
)
