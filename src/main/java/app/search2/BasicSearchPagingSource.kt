package app.search2

import androidx.lifecycle.l1_2
import androidx.lifecycle.q0_2
import app.convert.DateConverter
import app.core.TaggedHolder
import com.ixtalia.search.data.remote.SearchCallback
import lists.ListConversions
import pagesource.KeyedPageSource
import app.extras.IntentExtras
import app.logging.ApiSource
import app.paging.PageParams
import app.usecase.UseCase
import com.ixtalia.search.data.model.SearchResultAMWrapper
import com.ixtalia.search.data.remote.PagerRepository
import com.ixtalia.search.domain.common.NetworkState
import retrofit2.Call
import java.io.IOException

/**
 * Paging source for the basic search endpoint.
 */
class BasicSearchPagingSource(
    val remoteSource: PagerRepository,
    val logger: TaggedHolder,
    val query: String,
    val strict: Boolean,
) : KeyedPageSource(8) {

    val loadState: q0_2<NetworkState> = q0_2()
    /**
     * Only postState writes here, so it tracks the blocking first-page path and not bindItem.
     */
    val resultState: q0_2<NetworkState> = q0_2()

    override fun bindItemData(
        params: DateConverter,
        callback: UseCase,
    ) {
        val call = remoteSource.service.searchForums(0, query, strict)
        postState(NetworkState.loading)
        try {
            // Retrofit returns a null body for a non-2xx response, so such a response posts a
            // failure instead of loaded.
            val response = call.execute()
            if (!response.isSuccessful) {
                postState(NetworkState.failure("HTTP ${response.code()}"))
                return
            }
            val payload = response.body() as SearchResultAMWrapper?
            postState(NetworkState.loaded)
            val results = toDomainList(payload?.searchResults)
            // Reached only after a successful response; an HTTP failure or an IOException never
            // calls the callback.
            callback.onResult(
                IntentExtras.resolveKey(payload, 0),
                results,
            )
        } catch (e: IOException) {
            val message = e.message ?: "Unknown error"
            postState(NetworkState.failure(message))
        }
    }

    override fun bindItem(
        params: PageParams,
        callback: UseCase,
    ) {
        loadState.i(NetworkState.loading)
        // The key must be a Number: a Long key of 40 gives index 40, while any other type throws
        // ClassCastException before a request is built.
        val startIndex = (params.key as Number).toInt()
        val onSuccess = l1_2(this, callback, params, 7)
        val onError = PageResultHandler(this, params, callback, 1)
        val call: Call<SearchResultAMWrapper> = remoteSource.service.searchForums(startIndex, query, strict)
        loadState.i(NetworkState.loading)

        call.enqueue(SearchCallback(28, onError, onSuccess))
    }

    override fun bindItemAlt(params: PageParams, callback: UseCase) {
    }

    fun toDomainList(results: Set<*>?): List<*> {
        val start = System.currentTimeMillis()
        return if (results.isNullOrEmpty()) {
            logger.logLoadError(ApiSource.IXTALIA_API, start)
            emptyList<Any>()
        } else {
            logger.logLoadSuccess(
                ApiSource.IXTALIA_API,
                start,
                results.size,
            )
            // toList keeps the set's iteration order, so a three-element set logs size 3 and
            // converts to three entries.
            ListConversions.toResultList(results.toList())
        }
    }

    fun postState(state: NetworkState) {
        loadState.i(state)
        resultState.i(state)
    }
}
