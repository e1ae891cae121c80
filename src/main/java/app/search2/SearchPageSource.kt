/*
 * Loads pages of user search results from the remote service and publishes their network state
 * through two observable holders. bindItem enqueues an asynchronous request for the page named by
 * the key, and its error path is a SwitchFunction1 of arity 0 that posts the error message into
 * stateLiveData. bindItemData runs the first page synchronously, posts loading and then either an
 * error or loaded, and passes the converted list and the next key to the callback. postState
 * writes to both holders, so only the initial load updates initialLoadState.
 */
package app.search2

import androidx.lifecycle.l1_2
import androidx.lifecycle.q0_2
import com.ixtalia.search.data.model.SearchResultAMWrapper
import com.ixtalia.search.data.remote.PagerRepository
import com.ixtalia.search.data.remote.SearchCallback
import com.ixtalia.search.domain.common.NetworkState
import app.convert.DateConverter
import lists.ListConversions
import logging.SearchLogger
import pagecallbacks.PageCallback
import pagekeys.PageKeys
import pageparams.PageParams
import pagesource.KeyedPageSource
import sources.ApiSource
import java.io.IOException

class SearchPageSource(
    val remoteDataSource: PagerRepository,
    val logger: SearchLogger,
    val query: String,
    val includeArchived: Boolean
) : KeyedPageSource(8) {

    /**
     * Every request's state lands here, while initialLoadState is written only through postState.
     */
    val stateLiveData = q0_2<NetworkState>()
    val initialLoadState = q0_2<NetworkState>()

    override fun bindItem(params: PageParams, useCase: PageCallback) {
        val state = NetworkState.loading
        stateLiveData.i(state)
        // The key must be a Number or the cast throws; a key of 3L requests page 3.
        val page = (params.key as Number).toInt()
        val onSuccess = l1_2(this, useCase, params, 6)
        // Arity 0 makes invoke treat this source as its target, so an async failure updates
        // stateLiveData but never initialLoadState.
        val onError = SwitchFunction1(this, params, useCase, 0)
        val call = remoteDataSource.service.searchUsersOnly(page, query, includeArchived)
        stateLiveData.i(NetworkState.loading)
        call.enqueue(SearchCallback(27, onError, onSuccess))
    }

    override fun bindItemAlt(params: PageParams, useCase: PageCallback) {
    }

    override fun bindItemData(converter: DateConverter, useCase: PageCallback) {
        val call = remoteDataSource.service.searchUsersOnly(0, query, includeArchived)
        postState(NetworkState.loading)
        try {
            val reply = call.execute()
            // A non-2xx reply posts, for example, "HTTP 500" and returns before onResult, so the
            // callback gets nothing for that load.
            if (!reply.isSuccessful) {
                postState(NetworkState.error("HTTP ${reply.code()}"))
                return
            }
            // The body may be null; toSearchResults then logs an error and returns an empty list,
            // and nextKey receives null.
            val response = reply.body() as SearchResultAMWrapper?
            postState(NetworkState.loaded)
            val list = toSearchResults(response?.searchResults)
            useCase.onResult(PageKeys.nextKey(response, 0), list)
        } catch (e: IOException) {
            val message = e.message
            val errorMessage = message ?: "Unknown error"
            postState(NetworkState.error(errorMessage))
        }
    }

    fun toSearchResults(loaded: Set<*>?): List<*> {
        val startTime = System.currentTimeMillis()
        // A null set and an empty set both take the error-logging path.
        if (loaded != null && !loaded.isEmpty()) {
            logger.logLoadSuccess(ApiSource.IXTALIA_API, startTime, loaded.size)
            // The set is turned into a list in its iteration order before conversion.
            return ListConversions.toResultList(loaded.toList())
        }
        logger.logLoadError(ApiSource.IXTALIA_API, startTime)
        return emptyList<Any>()
    }

    fun postState(networkState: NetworkState) {
        stateLiveData.i(networkState)
        initialLoadState.i(networkState)
    }
}
