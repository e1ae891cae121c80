/*
 * One page of search results together with the key for fetching the next page.
 */
package com.ixtalia.search.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
class SearchResultAMWrapper(
    val searchResults: Set<SearchResultAM>,
    val nextPageKey: String = "",
) {
    /**
     * Computed once at construction. An empty key, which is the default, means there is no further
     * page.
     */
    val hasNextPage = nextPageKey.isNotEmpty()
}
