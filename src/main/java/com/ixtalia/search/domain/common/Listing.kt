/*
 * Pairs live paged items with the live network state of loading them.
 */
package com.ixtalia.search.domain.common

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

data class Listing<T : Any>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState>
)
