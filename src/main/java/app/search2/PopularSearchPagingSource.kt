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
 * Paging source for the popular search endpoint.
 */
class PopularSearchPagingSource(
    val remoteSource: PagerRepository,
    val logger: TaggedHolder,
    val query: String,
    val strict: Boolean,
) : KeyedPageSource(8) {

    /**
     * Covers both paths, so it reflects the most recent load of either kind.
     */
    val loadState: q0_2<NetworkState> = q0_2()
    val resultState: q0_2<NetworkState> = q0_2()

    override fun bindItem(
        params: PageParams,
        callback: UseCase,
    ) {
        loadState.i(NetworkState.loading)
        // The index is read from the key before the call is built; the key must be a Number or the
        // cast throws.
        val startIndex = (params.key as Number).toInt()
        val onSuccess = l1_2(this, callback, params, 11)
        val onError = PageResultHandler(this, params, callback, 5)
        val call: Call<SearchResultAMWrapper> = remoteSource.service.searchTeamMemberships(startIndex, query, strict)
        loadState.i(NetworkState.loading)

        call.enqueue(SearchCallback(2, onError, onSuccess))
    }

    override fun bindItemAlt(params: PageParams, callback: UseCase) {
    }

    override fun bindItemData(
        params: DateConverter,
        callback: UseCase,
    ) {
        // Always requests index 0, whatever params holds.
        val call = remoteSource.service.searchTeamMemberships(0, query, strict)
        postState(NetworkState.loading)
        try {
            // A non-2xx response has a null body; it posts a failure instead of loaded.
            val response = call.execute()
            // For a 404 this posts failure "HTTP 404" and returns early.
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
            val message = e.message ?: "Unknown error"
            postState(NetworkState.failure(message))
        }
    }

    fun toDomainList(results: Set<*>?): List<*> {
        val start = System.currentTimeMillis()
        // Null and empty results both log an error and return emptyList<Any>().
        return if (results.isNullOrEmpty()) {
            logger.logLoadError(ApiSource.IXTALIA_API, start)
            emptyList<Any>()
        } else {
            logger.logLoadSuccess(
                ApiSource.IXTALIA_API,
                start,
                results.size,
            )
            // The set becomes a list in iteration order before conversion, and the log records its
            // size.
            ListConversions.toResultList(results.toList())
        }
    }

    fun postState(state: NetworkState) {
        loadState.i(state)
        resultState.i(state)
    }
}
