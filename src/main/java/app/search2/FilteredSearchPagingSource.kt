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
 * Paging source for filtered search requests.
 */
class FilteredSearchPagingSource(
    val remoteSource: PagerRepository,
    val logger: TaggedHolder,
    val query: String,
    val strict: Boolean,
    val exact: Boolean,
    val sorted: Boolean,
    val popular: Boolean,
) : KeyedPageSource(8) {

    /**
     * Set to loading at the start of every bindItem and bindItemData call.
     */
    val initialState: q0_2<NetworkState> = q0_2()
    val resultState: q0_2<NetworkState> = q0_2()

    override fun bindItem(
        params: PageParams,
        callback: UseCase,
    ) {
        initialState.i(NetworkState.loading)

        val startIndex = (params.key as Number).toInt()
        val onSuccess = l1_2(this, callback, params, 8)
        val onError = PageResultHandler(this, params, callback, 2)

        // Argument order differs from the other search calls here: the start index is the last
        // parameter.
        val call: Call<SearchResultAMWrapper> =
            remoteSource.service.searchUsersAndTeams(query, strict, exact, sorted, popular, startIndex)
        initialState.i(NetworkState.loading)

        call.enqueue(SearchCallback(29, onError, onSuccess))
    }

    override fun bindItemAlt(params: PageParams, callback: UseCase) {
    }

    override fun bindItemData(
        params: DateConverter,
        callback: UseCase,
    ) {
        val call = remoteSource.service.searchUsersAndTeams(query, strict, exact, sorted, popular, 0)
        postState(NetworkState.loading)
        try {
            val response = call.execute()
            // A non-2xx status such as 500 posts failure "HTTP 500" and returns without calling
            // the callback.
            if (!response.isSuccessful) {
                postState(NetworkState.failure("HTTP ${response.code()}"))
                return
            }
            val payload = response.body() as SearchResultAMWrapper?
            postState(NetworkState.loaded)
            val results = toDomainList(payload?.searchResults)
            // The next key comes from IntentExtras.resolveKey, given the payload (which may be
            // null) and 0.
            callback.onResult(
                IntentExtras.resolveKey(payload, 0),
                results,
            )
        } catch (e: IOException) {
            val message = e.message ?: "Unknown error"
            postState(NetworkState.failure(message))
        }
    }

    fun toDomainList(results: Set<*>?): List<*> {
        val start = System.currentTimeMillis()
        // Null or empty input logs a load error and returns emptyList<Any>() without
        // transforming.
        return if (results.isNullOrEmpty()) {
            logger.logLoadError(ApiSource.IXTALIA_API, start)
            emptyList<Any>()
        } else {
            // Logs the element count, so a set of five logs 5.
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
