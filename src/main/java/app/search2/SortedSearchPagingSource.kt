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
 * Paging source for the sorted search endpoint, with load logging.
 */
class SortedSearchPagingSource(
    val remoteSource: PagerRepository,
    val logger: TaggedHolder,
    val query: String,
    val strict: Boolean,
    val exact: Boolean,
) : KeyedPageSource(8) {

    /**
     * bindItem writes it directly and bindItemData writes it through postState, so it follows both
     * paths.
     */
    val initialState: q0_2<NetworkState> = q0_2()
    val resultState: q0_2<NetworkState> = q0_2()

    override fun bindItem(
        params: PageParams,
        callback: UseCase,
    ) {
        initialState.i(NetworkState.loading)

        val startIndex = (params.key as Number).toInt()
        val onSuccess = l1_2(this, callback, params, 10)
        val onError = PageResultHandler(this, params, callback, 4)

        // The start index is the second argument here, after query.
        val call: Call<SearchResultAMWrapper> =
            remoteSource.service.searchPagers(query, startIndex, strict, exact)
        initialState.i(NetworkState.loading)

        call.enqueue(SearchCallback(1, onError, onSuccess))
    }

    override fun bindItemAlt(params: PageParams, callback: UseCase) {
    }

    override fun bindItemData(
        params: DateConverter,
        callback: UseCase,
    ) {
        val call = remoteSource.service.searchPagers(query, 0, strict, exact)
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
            callback.onResult(
                IntentExtras.resolveKey(payload, 0),
                results,
            )
        } catch (e: IOException) {
            // Only IOException is handled, and the state message falls back to fixed text when the
            // exception has none.
            val message = e.message ?: "Unknown error"
            postState(NetworkState.failure(message))
        }
    }

    /**
     * start is taken before the branch and passed to whichever log call runs.
     */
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
            ListConversions.toResultList(results.toList())
        }
    }

    fun postState(state: NetworkState) {
        initialState.i(state)
        resultState.i(state)
    }
}
